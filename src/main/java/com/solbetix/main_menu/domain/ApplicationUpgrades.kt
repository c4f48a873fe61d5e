/*
 * Upgrade and cross-promotion data; all parameters have defaults, giving Kotlin a no-argument
 * constructor.
 */
package com.solbetix.main_menu.domain

data class ApplicationUpgrades (
    val newUpgradedExam: NextUpgradeExam? = null,
    val nextExam: NextExam? = null,
    val similarApplications: List<SimilarApplication> = emptyList(),
    val developerUrlHomePageGoogle: String = ""
)
