/*
 * Lets the user preview and choose a font. A pager shows one page per available font, and
 * selecting a page at once writes that font's asset path to the font preference and redraws a
 * fixed sample question in the new font. Save only closes the screen, because the choice is
 * already stored. Cancel writes back the font remembered when the screen opened, and that font is
 * kept across recreation through the saved instance state.
 */
package com.example.content_utils.feature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.example.content_utils.R
import com.example.content_utils.fontSettings.FontPagerAdapter
import com.example.content_utils.questionContentView.QuestionAdapter
import com.example.content_utils.questionContentView.QuestionContentView
import com.example.content_utils.questionContentView.QuestionToShow
import com.google.android.material.button.MaterialButton
import com.solbetix.content.domain.Answer
import com.solbetix.content.domain.Question
import com.solbetix.ui_components.ApplicationFonts
import com.solbetix.ui_components.FontHelperPreferenceSettings
import com.solbetix.utils.extensions.setOwnBar

class FontSettingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {

    private lateinit var viewPager: ViewPager
    private var initialFontName: String = ""

    companion object {
        const val REQUEST_CODE = 101
        private const val INITIAL_FONT_KEY = "InitialFontName"

        /**
         * Launches with REQUEST_CODE so the caller can recognise this screen's return in
         * onActivityResult.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, FontSettingActivity::class.java), REQUEST_CODE)
        }
    }

    private lateinit var questionContent: QuestionContentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_setting)
        setOwnBar(R.id.toolbar)
        val fonts = ApplicationFonts(this)
        // Read before the pager is set up, because page selection overwrites this preference and
        // Cancel needs the value from before any change; a recreated screen keeps its first value.
        initialFontName = savedInstanceState?.getString(INITIAL_FONT_KEY) ?: FontHelperPreferenceSettings.getUserSelectedFont(this)
        viewPager = findViewById(R.id.fontsScroller)
        questionContent = findViewById(R.id.questionContent)

        val answers = mutableListOf(Answer(1, "This is response Nr 1"), Answer(2, "This is response Nr 2"),
                Answer(3, "This is response Nr 3"), Answer(4, "This is response Nr 4"))
        val q = Question(1, "This is the place where the explanation will be shown", answers)

        // The sample question ignores requests to show code output.
        questionContent.eventsListenerAdapter = object : QuestionAdapter.Events{
            override fun onShowCode(codeOutput: String) {}
        }
        questionContent.showQuestion(QuestionToShow(q, listOf(), QuestionContentView.AppearanceTextDirection.None, false))

        viewPager.adapter = FontPagerAdapter(supportFragmentManager, fonts.allFontsAvailable)
        viewPager.addOnPageChangeListener(this)
        // The listener is already attached, so jumping to a non-zero index fires onPageSelected
        // and stores that same font again; index 0 fires nothing.
        viewPager.setCurrentItem(fonts.indexCurrentFontSelected, false)
        // Save only closes the screen, since onPageSelected has already stored the choice.
        findViewById<MaterialButton>(R.id.saveUserSelectedFont).setOnClickListener { finish() }
        // Cancelling restores the font that was selected when the screen opened
        findViewById<MaterialButton>(R.id.cancelActivity).setOnClickListener {
            FontHelperPreferenceSettings.saveUserSelectedFont(this, initialFontName)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, Cancel after a rotation would restore the font picked before rotating, not
        // the one from opening.
        outState.putString(INITIAL_FONT_KEY, initialFontName)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Maps the page to the font's asset path, not its display name, and stores it before
     * refreshing, so the preview reads the new preference. The null check skips the work if the
     * pager has no adapter.
     */
    override fun onPageSelected(position: Int) {
        (viewPager.adapter as FontPagerAdapter?)?.let { adapter ->
            val fontName = adapter.getFontAssetName(position)
            FontHelperPreferenceSettings.saveUserSelectedFont(this, fontName)
            questionContent.refreshFontSettings()
        }

    }
}
