/*
 * Describes a new exam with its update date and app URL.
 */
package com.solbetix.main_menu.domain

data class NextUpgradeExam(
    val updateDate: String,
    val newExamName: String,
    val urlNewExamApp: String
)
