/*
 * View side of AchievementsPresenter: a progress flag and a method showing loaded achievements.
 */
package com.solbetix.achievements.achievements

import com.solbetix.achievements.achievements.provider.UserAchievements

interface AchievementsView {
    var isProgressVisible: Boolean
    fun showAchievements(userAchievements: UserAchievements)
}
