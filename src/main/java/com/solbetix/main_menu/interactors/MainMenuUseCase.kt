/*
 * Answers main-menu questions from injected settings: whether the build is pro, whether to show
 * the shortcuts tutorial and whether ads may be shown.
 */
package com.solbetix.main_menu.interactors

import com.solbetix.ads.AdsServer
import com.solbetix.ads.GlobalApplicationTimes
import com.solbetix.application_settings.ApplicationSettings
import com.solbetix.content.FlavourSettings

import javax.inject.Inject

class MainMenuUseCase @Inject constructor(
    private val applicationTimes: GlobalApplicationTimes,
    private val applicationSettings: ApplicationSettings,
    private val flavourSettings: FlavourSettings,
    private val adsServer: AdsServer
) {
    fun isProVersion() = flavourSettings.isPro()

    /**
     * Returns true at most once: after two days in the app, with the dialog still unseen, it marks
     * the dialog as seen before returning. Later calls get false, so this is not a pure query.
     */
    fun getShouldShowShortcutsTutorial(): Boolean {
        if (applicationTimes.didUserSpent2DaysInApp && !applicationSettings.didSawFastAccessDialog()) {
            applicationSettings.sawFastAccessDialog()
            return true
        }

        return false
    }

    val canShowAds: Boolean
        get() = !adsServer.cantShowAds()
}
