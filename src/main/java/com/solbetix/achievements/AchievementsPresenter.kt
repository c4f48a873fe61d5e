/*
 * Shows a progress indicator, registers itself as the provider's listener and asks it to load.
 * When data arrives, it hides progress and hands the achievements to the view.
 */
package com.solbetix.achievements

import com.solbetix.achievements.achievements.AchievementsView
import com.solbetix.achievements.achievements.provider.AchievementsDataProvider
import com.solbetix.achievements.achievements.provider.Events
import com.solbetix.achievements.achievements.provider.UserAchievements

class AchievementsPresenter(
    private val provider: AchievementsDataProvider,
    private val view: AchievementsView
) : Events {

    fun loadAchievements() {
        view.isProgressVisible = true
        // The listener is set before loading, so a provider that answers synchronously still
        // reaches this presenter.
        provider.eventsListener = this
        provider.loadAchievements()
    }

    override fun onAchievementsAvailable(data: UserAchievements) {
        view.isProgressVisible = false
        view.showAchievements(data)
    }
}
