/*
 * Registers itself for the application's activity lifecycle callbacks. Each resumed
 * FragmentActivity gets a fresh notifier in the shared companion field, and any pause clears it.
 * The field is therefore non-null only between a fragment activity's resume and the next pause.
 */
package com.solbetix.achievements

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Keeps an AchievementsNotifierImpl bound to the fragment manager of the resumed activity.
 */
class AchievementsInitiator(context: Context) : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * The field is process-wide and changes on every resume and pause, so read it at the
         * moment of use instead of keeping a copy.
         */
        var notifier: AchievementNotifier? = null
    }

    private val application = context.applicationContext as Application

    fun start() {
        // Nothing is tracked until this is called.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        // A resumed activity that is not a FragmentActivity leaves the field as the last pause
        // left it, which is null.
        if (activity is FragmentActivity) {
            notifier = AchievementsNotifierImpl(AchievementsPreferencesImpl(activity), activity,
                activity.supportFragmentManager)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // This runs for every activity type, so no stale notifier outlives its screen.
        notifier = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
