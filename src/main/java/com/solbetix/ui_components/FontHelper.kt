/*
 * Applies the saved font family and then the saved size to one TextView, reading the preferences
 * again on each call.
 */
package com.solbetix.ui_components

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.widget.TextView

class FontHelper(private val context: Context, private val textView: TextView) {

    fun applyCurrentFontSettings() {

        applyCurrentFontFamilyPreference()
        applyCurrentFontSizePreference()

    }

    private fun applyCurrentFontFamilyPreference() {
        setFont(FontHelperPreferenceSettings.getUserSelectedFont(context))
    }

    fun applyCurrentFontSizePreference() {
        val fontSizePref = FontSizePref(context)
        // The size is given in pixels: the saved offset plus the base dimension, e.g. 6 + 42 = 48
        // px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePref.resultSize)
    }

    private fun setFont(fontName: String) {

        val helperFont = ApplicationFonts(context)
        if(helperFont.isFontAvailable(fontName)){
            val font = TextViewFont.getTypeFace(fontName, context)
            textView.typeface = font
        } else {
            Log.w(TAG, "Couldn't find the font name: $fontName")
        }

    }

    companion object {
        private val TAG = FontHelper::class.java.simpleName
    }

}
