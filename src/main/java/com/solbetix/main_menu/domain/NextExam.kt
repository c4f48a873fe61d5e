/*
 * Pairs an exam's display name with the URL of its app.
 */
package com.solbetix.main_menu.domain

data class NextExam (
    val nextExamName: String,
    val nextExamAppUrl: String,
)
