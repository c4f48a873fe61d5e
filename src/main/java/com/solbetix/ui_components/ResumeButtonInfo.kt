/*
 * Holds the values a resume card shows, plus the session id.
 */
package com.solbetix.ui_components

data class ResumeButtonInfo(
    val spentTimeMilliseconds: Long,
    val createdTimeMilliseconds: Long,
    val currentProgress: String,
    val sessionId:Int
)
