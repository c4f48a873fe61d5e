package com.solbetix.achievements

import android.app.Application
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AchievementsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun post(operation: AchievementOperation) {
        AchievementsObserver(context, operation).apply { start(); join() }
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun tenthFlipOpensTheAchievementAndTheListShowsItFirst() {
        val preferences = AchievementsPreferencesImpl(context)
        repeat(9) { post(AchievementOperation.FlashCardFlipped) }
        assertFalse(preferences.isOpenedAchievement("flashcards_flipped_10"))
        assertNull(ShadowToast.getLatestToast())

        post(AchievementOperation.FlashCardFlipped)
        assertTrue(preferences.isOpenedAchievement("flashcards_flipped_10"))
        assertEquals("Card Turner", ShadowToast.getLatestToast().view!!
            .findViewById<TextView>(R.id.titleAchievement).text.toString())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AchievementsFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.contentList)
        for (i in 0 until 100) {
            shadowOf(getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(20)
        }
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        assertEquals("1", activity.findViewById<TextView>(R.id.openedAchievements).text.toString())
        assertEquals("11", activity.findViewById<TextView>(R.id.topOpenAchievements).text.toString())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Card Turner", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(android.view.View.GONE, first.findViewById<android.view.View>(R.id.lockedIcon).visibility)
    }

    @Test
    fun countsReachingNoAchievementOpenNothingAndAnOpenedOneIsNotShownTwice() {
        post(AchievementOperation.FlashCardSessionStarted)
        assertEquals("Flash Start", ShadowToast.getLatestToast().view!!
            .findViewById<TextView>(R.id.titleAchievement).text.toString())
        post(AchievementOperation.FlashCardSessionStarted)
        assertEquals(1, ShadowToast.shownToastCount())
        post(AchievementOperation.WrongAnswer)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
