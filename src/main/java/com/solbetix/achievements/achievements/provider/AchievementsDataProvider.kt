/*
 * Loads achievements and reports them through the Events listener set beforehand.
 */
package com.solbetix.achievements.achievements.provider

interface AchievementsDataProvider {
    var eventsListener: Events?
    fun loadAchievements()
}

interface Events {
    fun onAchievementsAvailable(data: UserAchievements)
}
