/*
 * Connects AchievementsViewModel's LiveData to the listener-based AchievementsDataProvider. Each
 * load result that is not null goes to eventsListener, if a listener is set.
 */
package com.solbetix.achievements.achievements.provider

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

class AchievementsDataProviderArch(private val viewModel: AchievementsViewModel,
                                   private val activity: FragmentActivity) : AchievementsDataProvider {

    override var eventsListener: Events? = null

    override fun loadAchievements() {
        // Observation follows the activity's lifecycle. Each call observes the new LiveData that
        // this load returns.
        viewModel.load(activity).observe(activity, Observer { data ->
            if (data != null) {
                eventsListener?.onAchievementsAvailable(data)
            }
        })
    }

}
