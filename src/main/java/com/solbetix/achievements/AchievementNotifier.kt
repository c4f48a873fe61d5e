/*
 * Callback receiving the string id of a detected achievement.
 */
package com.solbetix.achievements

interface AchievementNotifier {
    fun onAchievementDetected(achievementId: String)
}
