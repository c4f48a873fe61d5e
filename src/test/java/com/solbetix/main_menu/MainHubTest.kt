/*
 * Drives the main hub activity through three screens in turn: the review card, the more-apps list
 * and the share screen, checking what each click changes or starts. The idleUntil helper pumps the
 * main looper until a view or condition appears. nextStarted pops the next intent that the shadow
 * application recorded, so draining it before a click makes the following pop belong to that
 * click. Storage singletons are dropped before each test, so ContentUnlock reads this
 * application's copies.
 */
package com.solbetix.main_menu

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbetix.content.ContentUnlock
import com.solbetix.main_menu.feature.mainHub.MainHubActivity
import com.solbetix.sessions_storage.resetStorageSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainHubTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun dropStorageSingletons() = resetStorageSingletons()

    /**
     * Bounded at 250 rounds of idle plus a 20 ms sleep, about five seconds, and it returns
     * silently on timeout, so the assertions that follow are what fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun reachUsClickUnlocksQuestionsAndMoreAppsAndShareOpenTheirTargets() {
        val hub = Robolectric.buildActivity(MainHubActivity::class.java).setup().get()
        idleUntil { hub.findViewById<View>(R.id.writeReview) != null }
        val review = hub.findViewById<View>(R.id.writeReview)
        val badge = review.findViewById<TextView>(R.id.bonusNumberTextView)
        assertEquals("5 Questions", badge.text.toString())
        val lockedBefore = ContentUnlock(app).questionsToLock

        // Drains the intents started during setup, so the next pop returns the one the review
        // click starts.
        while (nextStarted() != null) Unit
        review.findViewById<View>(R.id.buttonTextTextView).performClick()
        // The click unlocks exactly five questions, as the badge promised, and the badge is then
        // hidden.
        assertEquals(lockedBefore - 5, ContentUnlock(app).questionsToLock)
        assertEquals(View.GONE, badge.visibility)
        // The same click opens the store page: an ACTION_VIEW whose data ends with this package's
        // id.
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=" + app.packageName))

        val navigation = hub.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        navigation.selectedItemId = R.id.moreAppsAction
        var apps: RecyclerView? = null
        // The assignment inside the lambda keeps the last RecyclerView found for the lines below,
        // and polling stops once its adapter holds four items.
        idleUntil { apps = hub.findViewById(R.id.applicationContainer); (apps?.adapter?.itemCount ?: 0) == 4 }
        // Measuring and laying out with a 1000x4000 box binds the rows, so
        // findViewHolderForAdapterPosition(3), the fourth item, returns a holder instead of null.
        apps!!.measure(0, 0)
        apps!!.layout(0, 0, 1000, 4000)
        apps!!.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.seeMoreButton).performClick()
        assertTrue(nextStarted()!!.dataString!!.contains("developer?id="))

        navigation.selectedItemId = R.id.shareAction
        idleUntil { hub.findViewById<View>(R.id.copyLinkButton) != null }
        hub.findViewById<View>(R.id.copyLinkButton).performClick()
        // The copy button puts the store link on the clipboard, and primaryClip!! fails the test
        // if nothing was copied.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, clip.getItemAt(0).text)
        hub.findViewById<View>(R.id.shareButton).performClick()
        // The share button wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted()!!.action)
    }
}
