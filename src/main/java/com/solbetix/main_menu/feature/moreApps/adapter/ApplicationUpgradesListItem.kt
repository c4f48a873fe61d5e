/*
 * Defines the four kinds of row the upgrades adapter can show, each carrying its own data; because
 * the class is sealed, the adapter's when can cover them without an else branch.
 */
package com.solbetix.main_menu.feature.moreApps.adapter

import com.solbetix.main_menu.domain.NextExam
import com.solbetix.main_menu.domain.NextUpgradeExam
import com.solbetix.main_menu.domain.SimilarApplication

sealed class ApplicationUpgradesListItem {
    class NewUpgrade(val data: NextUpgradeExam) : ApplicationUpgradesListItem()
    class NextExamInPath(val data: NextExam) : ApplicationUpgradesListItem()
    class SimilarApps(val apps: List<SimilarApplication>) : ApplicationUpgradesListItem()
    class DeveloperHomePage(val url: String) : ApplicationUpgradesListItem()
}
