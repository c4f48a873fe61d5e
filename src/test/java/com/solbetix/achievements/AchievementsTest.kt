/*
 * Checks achievement notifications. AchievementsObserver runs as a thread for one operation, then
 * the main looper is idled so the toast it posted is shown. Opening an achievement shows one toast
 * with its name. Repeating the operation, or an operation that reaches no achievement, shows
 * nothing more. The second test checks how Achievement sorts.
 */
package com.solbetix.achievements

import android.app.Application
import android.os.Looper.getMainLooper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun post(operation: AchievementOperation) {
        // start() and join() wait for the observer thread to finish, and idle() then runs whatever
        // it posted to the main looper.
        AchievementsObserver(context, operation).apply { start(); join() }
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun countsReachingNoAchievementOpenNothingAndAnOpenedOneIsNotShownTwice() {
        post(AchievementOperation.FlashCardSessionStarted)
        assertEquals("Flash Start", ShadowToast.getLatestToast().view!!
            .findViewById<TextView>(R.id.titleAchievement).text.toString())
        // A second flash card session start finds "Flash Start" already open, so the toast count
        // stays at 1.
        post(AchievementOperation.FlashCardSessionStarted)
        assertEquals(1, ShadowToast.shownToastCount())
        // A wrong answer reaches no achievement here, so still no new toast appears.
        post(AchievementOperation.WrongAnswer)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun openAchievementsSortFirstAndTwoClosedOnesCompareEqual() {
        val closed = Achievement(name = "closed")
        // Open achievements sort before closed ones. Two closed ones compare as 0, so a stable
        // sort keeps them in their given order.
        assertEquals(listOf("open", "closed"), listOf(closed, Achievement(name = "open", isOpen = true)).sorted().map { it.name })
        assertEquals(0, closed.compareTo(Achievement(name = "also closed")))
    }
}
