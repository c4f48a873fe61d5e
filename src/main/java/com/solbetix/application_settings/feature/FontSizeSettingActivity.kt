/*
 * Lets the user pick a font size with a seek bar and previews it live on a sample question with
 * four answers. FontSizePref is the shared state: it sets the bar's range and starting position,
 * it takes the new position on each user drag, and the preview reads its resultSize after each
 * write.
 */
package com.solbetix.application_settings.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solbetix.application_settings.R
import com.solbetix.ui_components.FontSizePref
import com.solbetix.utils.extensions.setOwnBar

class FontSizeSettingActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener {

    private val pref = FontSizePref(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_size_setting)

        setOwnBar(R.id.toolbar)

        val bar = findViewById<SeekBar>(R.id.seekBar)
        bar.setOnSeekBarChangeListener(this)
        // The range runs from zero to twice the default, so the default sits at the midpoint; with
        // a default of 16 the max is 32.
        bar.max = (pref.defaultDimension*2).toInt()
        // Setting progress in code fires onProgressChanged with fromUser false, which is ignored,
        // so the stored value isn't written back here.
        bar.progress = pref.currentFontSize.toInt()
        // Applies the stored size once so the preview matches it before any drag.
        applyFontSize(pref.resultSize)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen instead of going through other navigation.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        // The write must come before reading resultSize, so the preview reflects the new position.
        pref.currentFontSize = progress.toFloat()
        applyFontSize(pref.resultSize)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        //no need.
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        //no need.
    }

    /**
     * Sizes are set in raw pixels, so the value is not scaled again by screen density, and the
     * label shows the same float.
     */
    private fun applyFontSize(fontSize: Float) {
        findViewById<TextView>(R.id.fontSizeLabel).text = fontSize.toString()

        findViewById<TextView>(R.id.questionText).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

        findViewById<RadioButton>(R.id.firstAnswer).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        findViewById<RadioButton>(R.id.secondAnswer).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        findViewById<RadioButton>(R.id.thirdAnswer).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        findViewById<RadioButton>(R.id.fourthAnswer).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FontSizeSettingActivity::class.java))
        }
    }
}
