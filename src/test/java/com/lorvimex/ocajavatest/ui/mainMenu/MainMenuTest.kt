/*
 * Drives the main menu activity under Robolectric: its entry list, progress card, tip dialog and
 * upgrade banner. It also covers navigation from the entries and from the More dialog, and the
 * tablet master/detail layout. launch builds the activity, and rows forces a layout so the
 * RecyclerView has bound view holders. opened drains earlier started intents, clicks, idles and
 * returns the class name of the next started activity, and fromMore opens the More dialog and
 * sends one click through opened. Shared state lives in the default shared preferences and in the
 * storage singletons, which are reset before each test.
 */
package com.lorvimex.ocajavatest.ui.mainMenu

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.aboutexam.AboutExamActivity
import com.example.dashboard.feature.dashboard.DashboardActivity
import com.example.dashboard.feature.dashboard.tablet.DashboardTabletFragment
import com.example.glossary.feature.GlossaryActivity
import com.example.practice.features.start.PracticeSectionSelectionActivity
import com.example.test_session.features.session.TestSessionFragment
import com.example.test_session.features.start.TestSessionStartActivity
import com.example.test_session.features.start.tablet.TestSessionStartTabletFragment
import com.lorvimex.ocajavatest.OcaJavaTestApp
import com.lorvimex.ocajavatest.R
import com.solbetix.application_settings.SettingsActivity
import com.solbetix.application_settings.SettingsTabletFragment
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.flashcards.feature.start.FlashCardsStartingActivity
import com.solbetix.main_menu.feature.mainHub.MainHubActivity
import com.solbetix.main_menu.feature.menu.tablet.MainMenuMasterTabletFragment
import com.solbetix.main_menu.feature.more.MoreMenuDialog
import com.solbetix.session_commons.MainMenuMasterTabletViewModel
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.sessions_storage.resetStorageSingletons
import com.solbetix.upgrade_pro.UpgradeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    /**
     * Both are getters, so they read the application of the running test on every access rather
     * than one captured once.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun dropStorageSingletons() = resetStorageSingletons()

    /**
     * Polls up to 200 times with 20 ms sleeps, about 4 s plus idle time. On timeout it returns
     * silently, so the assertion that follows reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun launch(): AppCompatActivity =
        Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()

    private fun rows(list: RecyclerView): List<View> {
        // A 0 measure spec is UNSPECIFIED. The tall 1000x4000 layout then binds a view holder for
        // every row, so findViewHolderForAdapterPosition should return non-null, and the !! fails
        // the test if a row is missing.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun fromMore(activity: AppCompatActivity, id: Int): String? {
        activity.findViewById<View>(R.id.moreButton).performClick()
        shadowOf(getMainLooper()).idle()
        // last() picks the newest MoreMenuDialog, since an earlier dismissed one may still sit in
        // the fragment list.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MoreMenuDialog>().last()
        val entry = dialog.dialog!!.findViewById<View>(id)
        // The dialog is dismissed and the looper idled after the click, so the next fromMore call
        // opens a fresh dialog.
        return opened { entry.findViewById<View>(R.id.rootElement).performClick() }
            .also { dialog.dismiss(); shadowOf(getMainLooper()).idle() }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.titleTextView).text.toString()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun opened(click: () -> Unit): String? {
        // The loop condition itself consumes intents until none is left, so only the activity
        // started by this click is read.
        while (nextStarted() != null) Unit
        click()
        shadowOf(getMainLooper()).idle()
        // Returns null when the click started no activity.
        return nextStarted()?.component?.className
    }

    @Test
    fun appStartShowsTheEntriesTheProgressCardAndChecksTheProStatus() {
        assertTrue(app is OcaJavaTestApp)
        val activity = launch()
        // The order of the four entries is part of the assertion.
        val entries = rows(activity.findViewById(R.id.menuButtons)).map(::title)
        assertEquals(listOf("Test Session", "Practice", "Flashcards", "Bonus & Feedback"), entries)

        val remaining = activity.findViewById<TextView>(R.id.remainingTextView)
        // The card text and the stored pro question count fill in asynchronously, so the wait
        // covers both.
        idleUntil { remaining.text.isNotEmpty() && prefs.getInt("ProVersionQuestionsCount", -1) > 0 }
        assertTrue(remaining.text.toString().toInt() > 0)
        // The self-ads catalogue joined at start fills the upgrade screens' question counts.
        assertEquals(30, prefs.getInt("ProVersionQuestionsCount", -1))
        // The first day shows neither the tip nor the upgrade banner.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bannerSelfAds).visibility)
        // The pro re-check on resume asked the billing stand-in, which answers unpaid.
        idleUntil { prefs.getLong("LastCheckedUpgradeStatus", 0) > 0 }
        assertTrue(prefs.getLong("LastCheckedUpgradeStatus", 0) > 0)
        assertFalse(FlavourSettingsLive(app).isPro())
    }

    @Test
    fun afterADayTheTipShowsOnceAndTheBannerOpensTheUpgrade() {
        // Backdates the first opening by two days. This moves the app past the one-day wait that
        // keeps the tip and banner hidden on the first day.
        prefs.edit().putLong("FirstOpenedApp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        val activity = launch()
        shadowOf(getMainLooper()).idle()
        // The cast fails the test if no tip dialog was shown.
        val tip = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Fast access", shadowOf(tip).title.toString())
        val banner = activity.findViewById<View>(R.id.bannerSelfAds)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(UpgradeProActivity::class.java.name, opened { banner.performClick() })

        // Clearing the recorded dialogs means the null check after the second launch sees only
        // dialogs from that launch, which shows the tip is not repeated.
        ShadowAlertDialog.reset()
        launch()
        shadowOf(getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val activity = launch()
        val entries = rows(activity.findViewById(R.id.menuButtons))
        assertEquals(TestSessionStartActivity::class.java.name, opened { entries[0].performClick() })
        assertEquals(PracticeSectionSelectionActivity::class.java.name, opened { entries[1].performClick() })
        assertEquals(FlashCardsStartingActivity::class.java.name, opened { entries[2].performClick() })
        assertEquals(MainHubActivity::class.java.name, opened { entries[3].performClick() })
        // findViewById returns the first rootElement in the hierarchy, which here opens the
        // dashboard.
        assertEquals(DashboardActivity::class.java.name,
            opened { activity.findViewById<View>(R.id.rootElement).performClick() })

        assertEquals(SettingsActivity::class.java.name, fromMore(activity, R.id.settings))
        assertEquals(AboutExamActivity::class.java.name, fromMore(activity, R.id.about))
        assertEquals(DashboardActivity::class.java.name, fromMore(activity, R.id.dashboard))
        assertEquals(UpgradeProActivity::class.java.name, fromMore(activity, R.id.upgradePro))

        // The pro flag takes effect only in a new launch, where the fourth entry becomes Glossary
        // and the More dialog gains the communication hub entry.
        FlavourSettingsLive(app).isPro = true
        val proMenu = launch()
        val proEntries = rows(proMenu.findViewById(R.id.menuButtons))
        assertEquals("Glossary", title(proEntries[3]))
        assertEquals(GlossaryActivity::class.java.name, opened { proEntries[3].performClick() })
        assertEquals(MainHubActivity::class.java.name, fromMore(proMenu, R.id.communicationHub))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletShowsTheMasterListDrivingTheContentPane() {
        val activity = launch()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.masterFragment) is MainMenuMasterTabletFragment)
        // The content fragment is added asynchronously, so the test waits for it before checking
        // its type.
        idleUntil { fragments.findFragmentByTag("ContentFragment") != null }
        assertTrue(fragments.findFragmentByTag("ContentFragment") is DashboardTabletFragment)

        val master = rows(activity.findViewById(R.id.menuItemsRecycler))
        assertEquals(listOf("Dashboard", "Test Session", "Practice", "Flashcards", "Upgrade to PRO", "Settings"),
            master.map(::title))
        // Index 5 is Settings and index 1 is Test Session, as the list assertion above fixes.
        master[5].findViewById<View>(R.id.rootLayout).performClick()
        idleUntil { fragments.findFragmentByTag("ContentFragment") is SettingsTabletFragment }
        assertTrue(fragments.findFragmentByTag("ContentFragment") is SettingsTabletFragment)
        master[1].findViewById<View>(R.id.rootLayout).performClick()
        idleUntil { fragments.findFragmentByTag("ContentFragment") is TestSessionStartTabletFragment }
        assertTrue(fragments.findFragmentByTag("ContentFragment") is TestSessionStartTabletFragment)
        // A started session runs in the content pane too.
        ViewModelProvider(activity).get(MainMenuMasterTabletViewModel::class.java)
            .startNewTestSession(TestSessionStartSettings(false, 5, 0, listOf(1, 2)))
        // Starting a session through the shared view model swaps the content pane to the session
        // fragment.
        idleUntil { fragments.findFragmentByTag("ContentFragment") is TestSessionFragment }
        assertTrue(fragments.findFragmentByTag("ContentFragment") is TestSessionFragment)
    }
}
