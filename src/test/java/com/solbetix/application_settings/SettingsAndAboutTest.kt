package com.solbetix.application_settings

import android.app.Application
import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import com.example.aboutexam.AboutExamActivity
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAndAboutTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun <T> onWorker(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun storedSessions() = onWorker { ApplicationDatabase.getInstance(context).allSessionsDao().allSessionsSync() }

    @Test
    fun resetWithConfirmationClearsTheStoredSessions() {
        onWorker {
            ApplicationDatabase.getInstance(context).allSessionsDao()
                .insertSessions(AllSessionsEntity(contentJson = "{}", type = "Test", createdMilliseconds = 1, id = 1))
        }
        assertEquals(1, storedSessions().size)

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment
        fragment.findPreference<Preference>(activity.getString(R.string.keyResetResults))!!.performClick()
        shadowOf(getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.fragments.single() as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        for (i in 0 until 100) {
            shadowOf(getMainLooper()).idle()
            if (storedSessions().isEmpty()) break
            Thread.sleep(20)
        }
        assertTrue(storedSessions().isEmpty())
    }

    @Test
    fun aboutShowsTheRealExamQuestionCount() {
        val activity = Robolectric.buildActivity(AboutExamActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        val text = activity.findViewById<TextView>(com.example.aboutexam.R.id.aboutExamText).text.toString()
        assertTrue(text, text.contains("70 questions"))
    }
}
