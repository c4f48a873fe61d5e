/*
 * Robolectric tests of the test-session screen's options menu: choosing a font, reporting a
 * question by mail and switching theme. Before each test, the cached storage singletons and the
 * repository's static instance are dropped. Each test then launches TestSessionActivity with fixed
 * start settings, drives the menu through Robolectric shadows, and checks started intents,
 * requested permissions and stored preferences.
 */
package com.example.content_utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.example.content_utils.feature.FontSettingActivity
import com.example.test_session.features.session.TestSessionActivity
import com.solbetix.session_commons.domain.TestSessionStartSettings
import com.solbetix.ui_components.ApplicationFonts
import com.solbetix.ui_components.FontHelperPreferenceSettings
import com.solbetix.ui_components.StylePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import com.example.test_session.data.TestSessionsRepository
import com.solbetix.sessions_storage.resetStorageSingletons
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuestionViewOptionsTest {

    @Before
    fun dropSingletons() {
        resetStorageSingletons()
        // The field is static, so set accepts a null receiver; clearing it keeps a repository from
        // an earlier test out of this one.
        TestSessionsRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so its menu is ready for
     * clicks.
     */
    private fun session(): TestSessionActivity = Robolectric.buildActivity(TestSessionActivity::class.java,
        Intent(context, TestSessionActivity::class.java).putExtra("settings", TestSessionStartSettings(false, 25, -1, emptyList())))
        .setup().get()

    @Test
    fun fontScreenKeepsTheChosenFont() {
        val session = session()
        shadowOf(session).clickMenuItem(R.id.actionChangeFont)
        // The font menu item must start FontSettingActivity for a result; that same intent opens
        // the font screen below.
        val request = shadowOf(session).nextStartedActivityForResult
        assertEquals(FontSettingActivity::class.java.name, request.intent.component!!.className)

        val narrow = ApplicationFonts(context).allFontsAvailable.indexOfFirst { it.fontName == "PT Sans Narrow" }
        val screen = Robolectric.buildActivity(FontSettingActivity::class.java, request.intent).setup().get()
        // Paging to the narrow font's index and saving must store a font the app can still load; a
        // fresh screen, built without the request intent, then opens on that same index.
        screen.findViewById<ViewPager>(R.id.fontsScroller).currentItem = narrow
        screen.findViewById<View>(R.id.saveUserSelectedFont).performClick()
        assertTrue(ApplicationFonts(context).isFontAvailable(FontHelperPreferenceSettings.getUserSelectedFont(context)))

        val reopened = Robolectric.buildActivity(FontSettingActivity::class.java).setup().get()
        assertEquals(narrow, reopened.findViewById<ViewPager>(R.id.fontsScroller).currentItem)
    }

    @Test
    fun reportAsksPermissionThenMailsTheScreenAndThemeToggles() {
        val session = session()
        shadowOf(session).clickMenuItem(R.id.actionReportQuestion)
        val asked = shadowOf(session).lastRequestedPermission
        // The report item asks first for storage write permission, and only that one.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Granting through the shadow and then calling onRequestPermissionsResult repeats what
        // happens after the user accepts, which lets the report go on to the mail.
        session.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val chooser = shadowOf(session).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent sits inside the chooser as its EXTRA_INTENT; only its recipients are
        // checked.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        shadowOf(session).clickMenuItem(R.id.action_change_theme)
        assertTrue(StylePreference(context).isDarkTheme)
        // Calls toggleStyle once more, so the stored style changes again after the dark-theme
        // check.
        StylePreference(context).toggleStyle()
    }
}
