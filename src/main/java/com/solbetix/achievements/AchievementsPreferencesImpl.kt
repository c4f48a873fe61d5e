/*
 * Keeps achievement progress in the default shared preferences: a string set of opened ids, one
 * int counter per countable action, and the last response time. Counter methods go through
 * increment(), which reads, adds one and writes under a lock shared by all instances, then returns
 * the new count. applyVisibility marks each achievement in a list open when its imageId is in the
 * opened set.
 */
package com.solbetix.achievements

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AchievementsPreferencesImpl(context: Context) : AchievementsDatabaseLayer {

    companion object {
        private const val OPENED = "AchievementsOpened"
        private const val BOOKMARKS = "AchievementsBookmarksCount"
        private const val RIGHT = "AchievementsRightAnswersCount"
        private const val WRONG = "AchievementsWrongAnswersCount"
        private const val FLIPPED = "AchievementsFlashCardsFlippedCount"
        private const val SESSIONS = "AchievementsFlashCardsSessionsCount"
        private const val LAST_RESPONSE = "AchievementsLastResponseTime"
        private val FAST_RESPONSE = TimeUnit.SECONDS.toMillis(5)
        /**
         * The lock lives in the companion, so separate instances over the same preferences still
         * serialize their increments.
         */
        private val lock = Any()
    }

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun isOpenedAchievement(id: String): Boolean {
        return preferences.getStringSet(OPENED, emptySet())?.contains(id) ?: false
    }

    override fun achievementOpened(id: String) {
        // The set from getStringSet must not be modified in place, so it is copied into a new
        // HashSet. The copy is added to and written back.
        val opened = HashSet(preferences.getStringSet(OPENED, emptySet()) ?: emptySet())
        opened.add(id)
        preferences.edit().putStringSet(OPENED, opened).apply()
    }

    override fun createdNewBookmark() = increment(BOOKMARKS)

    /**
     * True when this response came within FAST_RESPONSE of the previous one.
     */
    override fun wasResponseFast(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val last = preferences.getLong(LAST_RESPONSE, 0)
        // Every call records now as the last response, so the check always compares with the
        // previous call. For example, calls 3 s apart give 3000 < 5000 and count as fast. The
        // first call compares with 0 and is not fast.
        preferences.edit().putLong(LAST_RESPONSE, now).apply()
        return now - last < FAST_RESPONSE
    }

    override fun questionAnsweredRight() = increment(RIGHT)

    override fun questionAnsweredWrong() = increment(WRONG)

    override fun flashCardFlipped() = increment(FLIPPED)

    override fun flashCardSessionStarted() = increment(SESSIONS)

    fun applyVisibility(achievements: ArrayList<Achievement>) {
        // The lookup uses imageId, so an achievement's image id must be the same string used as
        // its opened id.
        achievements.forEach { it.isOpen = isOpenedAchievement(it.imageId) }
    }

    /**
     * apply() writes to disk later but updates memory at once, so the next locked read sees the
     * new value. For example, a stored 9 becomes 10, and 10 is returned.
     */
    private fun increment(key: String): Int = synchronized(lock) {
        val count = preferences.getInt(key, 0) + 1
        preferences.edit().putInt(key, count).apply()
        count
    }
}
