/*
 * A text view that takes its typeface from a custom fontName XML attribute and can later reapply
 * font and font-size settings through FontHelper. The name must pass ApplicationFonts'
 * availability check. Otherwise a warning is logged and the inherited typeface stays.
 */
package com.solbetix.ui_components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatTextView

class TextViewFont : AppCompatTextView {

    /**
     * Only the XML constructor exists, so this view is built from layouts, and the style lookup
     * uses a defStyle of 0.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyStyle(attrs, 0)
    }

    fun applyFontSettings() {
        FontHelper(context, this).applyCurrentFontSettings()
    }

    fun applyFontSizeSettings() {
        FontHelper(context, this).applyCurrentFontSizePreference()
    }

    private fun applyStyle(attrs: AttributeSet, defStyle: Int) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont, defStyle, 0)

        if (typedArray.hasValue(R.styleable.TextViewFont_fontName)) {
            val fontName = typedArray.getString(R.styleable.TextViewFont_fontName)

            // A null string is turned into "" before the availability check.
            setFont(fontName ?: "")
        }

        typedArray.recycle()
    }

    private fun setFont(fontName: String) {
        if (ApplicationFonts(context).isFontAvailable(fontName)) {
            typeface = getTypeFace(fontName, context)
        } else {
            Log.w(TAG, "Couldn't find the font name: $fontName")
        }
    }

    companion object {
        private val TAG: String = TextViewFont::class.java.simpleName

        /**
         * "Default" maps to the system default typeface, and any other name loads a .ttf from the
         * assets' fonts folder. For example, "Body" becomes fonts/Body.ttf.
         */
        fun getTypeFace(fontName: String, context: Context): Typeface =
            if (fontName == "Default") Typeface.DEFAULT
            else Typeface.createFromAsset(context.assets, "fonts/$fontName.ttf")
    }
}
