/*
 * Applies the current font size preference to this TextView through FontHelper.
 */
package com.solbetix.ui_components.extensions

import android.widget.TextView

import com.solbetix.ui_components.FontHelper

fun TextView.applyFontSizePreferences() {
    FontHelper(context, this).applyCurrentFontSizePreference()
}
