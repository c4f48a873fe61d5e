/*
 * Turns the repository's upgrade data into ordered list items for the more-apps screen, and opens
 * an app's Google store details page from a URL.
 */
package com.solbetix.main_menu.interactors

import com.solbetix.main_menu.data.MoreAppsRepository
import com.solbetix.main_menu.feature.moreApps.adapter.ApplicationUpgradesListItem
import com.solbetix.utils.ApplicationOpener

class MoreAppsUseCase(
    private val repository: MoreAppsRepository,
    private val applicationOpener: ApplicationOpener
) {

    /**
     * The order is new upgrade, next exam, similar apps and then the developer page. Null exams
     * and an empty similar-app list are skipped, but the developer home page is always added, so
     * the result has at least one item.
     */
    fun getUpgrades(): List<ApplicationUpgradesListItem> {
        val data = repository.getUpgrades()
        val upgradesListItem = mutableListOf<ApplicationUpgradesListItem>()

        data.newUpgradedExam?.let {
            upgradesListItem.add(ApplicationUpgradesListItem.NewUpgrade(it))
        }

        data.nextExam?.let {
            upgradesListItem.add(ApplicationUpgradesListItem.NextExamInPath(it))
        }

        if (data.similarApplications.isNotEmpty()) {
            upgradesListItem.add(ApplicationUpgradesListItem.SimilarApps(data.similarApplications))
        }

        upgradesListItem.add(ApplicationUpgradesListItem.DeveloperHomePage(data.developerUrlHomePageGoogle))

        return upgradesListItem
    }

    fun showDetailsInGoogle(url: String) {
        applicationOpener.openAppDetailsGoogleStore(url)
    }
}
