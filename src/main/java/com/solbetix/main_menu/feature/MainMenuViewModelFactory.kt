/*
 * Supplies the two menu-screen view models to ViewModelProvider. The main menu one comes from the
 * component that MainMenuFactory returns for the context. The more-apps one is wired by hand from
 * a bundled data source, an app opener and Firebase-backed analytics. Both are built lazily, so
 * only requested models are created.
 */
package com.solbetix.main_menu.feature

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solbetix.analytics.MoreAppsAnalytics
import com.solbetix.analytics.MoreAppsAnalyticsFirebaseSource
import com.solbetix.main_menu.dagger.MainMenuFactory
import com.solbetix.main_menu.data.MoreAppsBundledDataSource
import com.solbetix.main_menu.data.MoreAppsRepository
import com.solbetix.main_menu.feature.menu.MainMenuViewModel
import com.solbetix.main_menu.feature.moreApps.MoreAppsViewModel
import com.solbetix.main_menu.interactors.MoreAppsAnalyticsUseCase
import com.solbetix.main_menu.interactors.MoreAppsUseCase
import com.solbetix.utils.ApplicationOpener
import com.solbetix.utils.ApplicationOpenerAndroidExecutor

class MainMenuViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    private val mainMenuViewModel: MainMenuViewModel by lazy {
        MainMenuFactory.getComponent(context).getMainMenuViewModel()
    }

    private val moreAppsViewModel: MoreAppsViewModel by lazy {
        MoreAppsViewModel(
                MoreAppsUseCase(
                        MoreAppsRepository(MoreAppsBundledDataSource(context)),
                        ApplicationOpener(ApplicationOpenerAndroidExecutor(context))
                ),
                MoreAppsAnalyticsUseCase(MoreAppsAnalytics(MoreAppsAnalyticsFirebaseSource(context)))
        )
    }

    /**
     * Matching is on the exact class name, so a subclass or any other type falls to the
     * RuntimeException branch. The lazy fields cache their value, so repeated calls on one factory
     * return the same instance; the cast to T is unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return (when (modelClass.name) {
            MainMenuViewModel::class.java.name  -> mainMenuViewModel
            MoreAppsViewModel::class.java.name -> moreAppsViewModel
            else -> throw RuntimeException("Not support type")
        }
                as T)
    }
}
