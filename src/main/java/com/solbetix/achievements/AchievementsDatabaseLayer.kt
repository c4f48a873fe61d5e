/*
 * Storage for achievement progress: opened ids, per-action counters that
 * AchievementsPreferencesImpl returns as new counts, and a fast-response check.
 */
package com.solbetix.achievements

interface AchievementsDatabaseLayer {
    fun isOpenedAchievement(id: String): Boolean
    fun achievementOpened(id: String)
    fun createdNewBookmark(): Int
    fun wasResponseFast(): Boolean
    fun questionAnsweredRight(): Int
    fun questionAnsweredWrong(): Int
    fun flashCardFlipped(): Int
    fun flashCardSessionStarted(): Int
}
