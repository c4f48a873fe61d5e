/*
 * Drives the flash cards feature. It covers the start screen counts, the tablet start pane,
 * resuming a left session at the same card, the flip achievement and its list, and deck order.
 * Before each test, shuffling is turned off and every database table is cleared. This keeps card
 * order fixed and leaves no earlier session to resume. io runs blocking work on a separate thread,
 * and waitFor advances the main looper until a condition holds. startScreen opens the start
 * activity, presses a button and returns the intent it started, and session builds the session
 * activity from that intent.
 */
package com.solbetix.flashcards

import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.achievements.AchievementsFragment
import com.solbetix.achievements.AchievementsPreferencesImpl
import com.solbetix.content.FlavourSettings
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.content.data.ContentRepository
import com.solbetix.flashcards.data.FlashCardsStateSaverImpl
import com.solbetix.flashcards.data.FlashcardsRepositoryImpl
import com.solbetix.flashcards.domain.FlashCardsState
import com.solbetix.flashcards.feature.session.FlashCardsSessionActivity
import com.solbetix.flashcards.feature.start.FlashCardsStartingActivity
import com.solbetix.flashcards.feature.start.tablet.FlashcardsStartFragment
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.ui_components.StartResumeButtonsView
import com.solbetix.ui_components.StartSessionView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FlashcardsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * thread {} starts the thread at once, and join() waits for it, so the result is set when
     * read.
     */
    private fun <T> io(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * idleFor advances the looper clock, so delayed messages run as well. The sleep gives
     * background threads time. After 250 rounds the test fails outright.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    @Before
    fun setUp() {
        // Set before any repository is built in the test, so the card order stays fixed.
        FlashcardsRepositoryImpl.shouldShuffle = false
        io { ApplicationDatabase.getInstance(app).clearAllTables() }
    }

    /** Opens the start screen, waits for its counts and presses the given button. */
    private fun startScreen(button: Int): Pair<StartSessionView, Intent> {
        val activity = Robolectric.buildActivity(FlashCardsStartingActivity::class.java).setup().get()
        val view = activity.findViewById<StartSessionView>(R.id.sessionView)
        // Waits for the counts to load. For the resume button it also waits until that button is
        // visible before clicking.
        waitFor { view.totalQuestions > 0 && (button != R.id.resumeButton || view.isResumeVisible) }
        activity.findViewById<View>(button).performClick()
        // Also returns the view, so callers can assert on its counts.
        return view to shadowOf(activity).nextStartedActivity
    }

    private fun session(intent: Intent) =
        Robolectric.buildActivity(FlashCardsSessionActivity::class.java, intent).setup()

    private fun cardNumber(activity: FlashCardsSessionActivity) =
        activity.findViewById<TextView>(R.id.cardNumberTextView).text.toString()

    @Test
    fun startScreenCountsHalfTheDeckWhenLightAndStartsASession() {
        val (view, intent) = startScreen(R.id.startSessionButton)
        // The light user sees 30 cards, half of the 60-card pro deck checked below, and a session
        // takes 25 of them.
        assertEquals(30, view.totalQuestions)
        assertEquals(25, view.questionsCount)
        assertFalse(view.isResumeVisible)
        assertEquals(FlashCardsSessionActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun tabletStartPaneStartsASessionOnlyWhenTapped() {
        // A bare AppCompatActivity hosts the pane in android.R.id.content, the way a tablet layout
        // would.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pane = FlashcardsStartFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, pane).commitNow()
        val view = host.findViewById<StartResumeButtonsView>(R.id.startResumeView)
        waitFor { view.totalQuestions > 0 && view.questionsCount > 0 }
        host.findViewById<View>(R.id.startButton).performClick()
        assertEquals(FlashCardsSessionActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // the pane's view made again (back from the back stack) starts nothing by itself
        host.supportFragmentManager.beginTransaction().detach(pane).commitNow()
        host.supportFragmentManager.beginTransaction().attach(pane).commitNow()
        shadowOf(getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun leftSessionResumesAtTheSameCard() {
        val controller = session(startScreen(R.id.startSessionButton).second)
        val activity = controller.get()
        waitFor { cardNumber(activity) == "1 of 25" }
        // Two Next clicks move the session from card 1 to card 3.
        repeat(2) { activity.findViewById<View>(R.id.nextButton).performClick() }
        assertEquals("3 of 25", cardNumber(activity))
        // Finishing and running pause, stop and destroy lets the session save its state on
        // leaving.
        activity.finish()
        controller.pause().stop().destroy()

        val (view, intent) = startScreen(R.id.resumeButton)
        assertTrue(view.isResumeVisible)
        // The viewed ids of the first three cards are saved asynchronously, so the test waits for
        // them before resuming.
        waitFor { FlashCardsStateSaverImpl(app).state.alreadyViewed == setOf("1", "2", "3") }
        val resumed = session(intent).get()
        // "f2" is the tag looked up for the page at position 2, the third card. Its view must
        // exist before its text can be read.
        waitFor { cardNumber(resumed) == "3 of 25" && resumed.supportFragmentManager.findFragmentByTag("f2")?.view != null }
        assertEquals("UDP", resumed.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
            .findViewById<TextView>(R.id.content_text).text.toString().trim())
    }

    @Test
    fun flippingCardsOpensTheFirstFlipAchievementAndTheListShowsIt() {
        val activity = session(startScreen(R.id.startSessionButton).second).get()
        waitFor { activity.findViewById<View>(R.id.container) != null }
        val preferences = AchievementsPreferencesImpl(app)
        // Nine taps on the card flip it nine times, and the pause gives the achievement work time
        // to run. Nine flips must not yet open the achievement.
        repeat(9) { activity.findViewById<View>(R.id.container).performClick() }
        Thread.sleep(200)
        assertFalse(preferences.isOpenedAchievement("flashcards_flipped_10"))
        activity.findViewById<View>(R.id.container).performClick()
        // The tenth flip opens "flashcards_flipped_10". Two toasts are expected: the first comes
        // from starting the session.
        waitFor { preferences.isOpenedAchievement("flashcards_flipped_10") && ShadowToast.shownToastCount() == 2 }
        assertEquals("Card Turner", ShadowToast.getLatestToast().view!!
            .findViewById<TextView>(R.id.titleAchievement).text.toString())

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AchievementsFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.contentList)
        waitFor { list.adapter != null }
        // The same forced layout as elsewhere binds the rows, so the view holders at positions 0
        // and 2 exist.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        assertEquals("2", host.findViewById<TextView>(R.id.openedAchievements).text.toString())
        assertEquals("10", host.findViewById<TextView>(R.id.topOpenAchievements).text.toString())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row is an open achievement and has no lock icon. The third row is still closed
        // and shows it.
        assertEquals(View.GONE, first.findViewById<View>(R.id.lockedIcon).visibility)
        val third = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, third.findViewById<View>(R.id.lockedIcon).visibility)
    }

    @Test
    fun newDeckPutsUnviewedThenViewedThenKnownAndLightGetsHalf() = runBlocking {
        val saver = FlashCardsStateSaverImpl(app)
        // Card 1 is viewed only, card 2 is viewed and known, and card 3 is known only.
        saver.state = FlashCardsState(alreadyViewed = mutableSetOf("1", "2"), alreadyKnown = mutableSetOf("2", "3"))
        val pro = object : FlavourSettings {
            override fun isPro() = true
            override fun setPro(value: Boolean) {}
        }
        val dao = ApplicationDatabase.getInstance(app).allSessionsDao()
        val content = ContentRepository.getInstance(app)
        val proRepository = FlashcardsRepositoryImpl(content, dao, saver, pro)
        // The pro deck puts unviewed cards 4 to 60 first, then viewed card 1, then known cards 2
        // and 3.
        assertEquals((4..60).map { "$it" } + listOf("1", "2", "3"),
            proRepository.newCardDeck(60).flashCards.map { it.id })
        // With a size of 3, only the first three unviewed cards are taken.
        assertEquals(listOf("4", "5", "6"), proRepository.newCardDeck(3).flashCards.map { it.id })
        // The live, non-pro settings limit the deck to cards up to 30, with the same ordering.
        assertEquals((4..30).map { "$it" } + listOf("1", "2", "3"),
            FlashcardsRepositoryImpl(content, dao, saver, FlavourSettingsLive(app)).newCardDeck(30).flashCards.map { it.id })
        // An unknown session id gives a pair of nulls. The call runs on the io thread like the
        // other database work.
        assertEquals(null to null, io { runBlocking { proRepository.sessionWithId(99) } })
    }
}
