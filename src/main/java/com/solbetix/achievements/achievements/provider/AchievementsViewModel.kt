/*
 * Loads achievements on a background task and publishes them, with counts of open and locked ones,
 * through LiveData. load returns an empty MutableLiveData at once, and one UserAchievements value
 * is posted into it later.
 */
package com.solbetix.achievements.achievements.provider

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solbetix.achievements.AchievementsBundleReader
import com.solbetix.achievements.AchievementsPreferencesImpl

@Deprecated("Replace with coroutines")
class AchievementsViewModel : ViewModel() {
    lateinit var userAchievements: MutableLiveData<UserAchievements>

    fun load(context: Context): MutableLiveData<UserAchievements> {

        // Each call replaces this field, so observers of an earlier call's LiveData receive
        // nothing from later loads.
        userAchievements = MutableLiveData()
        AsyncTask.execute {
            val bundleManager = AchievementsBundleReader(context)
            bundleManager.loadAchievements()

            val achievements = bundleManager.achievements

            //hacemos esto para saber cuales están abiertos y cuales se van a mostrar
            val preferences = AchievementsPreferencesImpl(context)
            preferences.applyVisibility(achievements)
            // The counts are taken after applyVisibility, because that step decides isOpen. For
            // example, 10 achievements with 3 open give opened 3 and notOpen 7.
            val opened = achievements.count { it.isOpen }
            val notOpen = achievements.size - opened
            achievements.sort()
            val usrAchievement = UserAchievements(achievements, opened, notOpen)
            // postValue is needed because this code runs off the main thread. The value is
            // delivered to observers on the main thread.
            userAchievements.postValue(usrAchievement)
        }
        return userAchievements
    }

}
