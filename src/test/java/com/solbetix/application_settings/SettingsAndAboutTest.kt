/*
 * Exercises the settings screen and the About screen. It covers resetting stored results after
 * confirmation, sending progress as a JSON mail attachment, the theme switch, and the exam
 * question count. Database calls go through onWorker, which runs them on a separate thread, since
 * Room rejects main-thread queries by default. Storage singletons are reset before each test, so
 * each test opens the database afresh.
 */
package com.solbetix.application_settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.example.aboutexam.AboutExamActivity
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.resetStorageSingletons
import com.solbetix.ui_components.StylePreference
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
class SettingsAndAboutTest {

    /**
     * A getter, so each access returns the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun dropStorageSingletons() = resetStorageSingletons()

    /**
     * Runs the block on a new thread and joins it before returning, so the result has been
     * assigned when it is read.
     */
    private fun <T> onWorker(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 s, and returns silently on timeout. The
     * assertion that follows catches that case.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun storedSessions() = onWorker { ApplicationDatabase.getInstance(context).allSessionsDao().allSessionsSync() }

    private fun settings(): Pair<SettingsActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The cast fails the test if the fragment in settingsFragment is not a SettingsFragment.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment
    }

    @Test
    fun resetWithConfirmationClearsTheStoredSessions() {
        onWorker {
            // Inserts exactly one session row, so the count before the reset is 1.
            ApplicationDatabase.getInstance(context).allSessionsDao()
                .insertSessions(AllSessionsEntity(contentJson = "{}", type = "Test", createdMilliseconds = 1, id = 1))
        }
        assertEquals(1, storedSessions().size)

        val (activity, fragment) = settings()
        fragment.findPreference<Preference>(activity.getString(R.string.keyResetResults))!!.performClick()
        shadowOf(getMainLooper()).idle()
        // single() requires the confirmation dialog to be the only child fragment.
        val dialog = fragment.childFragmentManager.fragments.single() as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The deletion finishes asynchronously, so the test polls the table on the worker thread
        // until it is empty.
        idleUntil { storedSessions().isEmpty() }
        assertTrue(storedSessions().isEmpty())
    }

    @Test
    fun sendProgressMailsTheDatabaseAsAJsonFileAndTheThemeSwitchFollowsTheTheme() {
        val (activity, fragment) = settings()
        fragment.findPreference<Preference>(activity.getString(R.string.keyPreferencesSendProgressDeveloper))!!.performClick()
        var chooser: Intent? = null
        // The lambda assigns chooser on each poll. The started activity is a chooser whose
        // EXTRA_INTENT carries the mail intent.
        idleUntil { chooser = shadowOf(context).nextStartedActivity; chooser != null }
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/json", mail.type)
        // The attachment is served through a content URI with that provider authority.
        assertTrue(mail.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString()
            .startsWith("content://com.lorvimex.comptianetworkplus.provider.2/"))

        val theme = fragment.findPreference<SwitchPreference>(activity.getString(R.string.changeThemeKey))!!
        // One click turns the theme switch on and stores the dark theme.
        theme.performClick()
        assertTrue(StylePreference(context).isDarkTheme)
        assertTrue(theme.isChecked)
    }

    @Test
    fun aboutShowsTheRealExamQuestionCount() {
        val activity = Robolectric.buildActivity(AboutExamActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        val text = activity.findViewById<TextView>(com.example.aboutexam.R.id.aboutExamText).text.toString()
        // The text is passed as the failure message, so a failing run shows what the screen said.
        assertTrue(text, text.contains("70 questions"))
    }
}
