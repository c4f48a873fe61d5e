/*
 * Keeps a user font-size offset in shared preferences and adds it to the base question text
 * dimension.
 */
package com.solbetix.ui_components

import android.content.Context
import androidx.preference.PreferenceManager

class FontSizePref(val context: Context) {

    /**
     * Reads go straight to preferences and give 0 when nothing was saved.
     */
    var currentFontSize: Float = 0f
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getFloat(context.getString(R.string.keyFontSize), 0f)
        set(value) {
            field = value
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(context.getString(R.string.keyFontSize), value).apply()
        }

    var defaultDimension: Float = 0f
        get() = context.resources.getDimension(R.dimen.questionContentSize)

    /**
     * Recomputed on every read, e.g. an offset of 4 plus a base of 40 gives 44.
     */
    var resultSize: Float = 0f
        get() = currentFontSize + defaultDimension
        set(value) {field = value}
}
