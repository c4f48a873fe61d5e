/*
 * Reads and writes the user's chosen font name in the default shared preferences under one key.
 */
package com.solbetix.ui_components

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

//todo change name to persistence classes
object FontHelperPreferenceSettings {

    private const val QUESTION_VIEW_FONT = "QuestionViewFont"

    fun getUserSelectedFont(context: Context): String {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // An unset key yields "Default"; the empty string appears only if the stored value comes
        // back null.
        return sharedPreferences.getString(QUESTION_VIEW_FONT, "Default") ?: ""
    }

    fun saveUserSelectedFont(context: Context, fontName: String) {
        // apply() updates memory at once and writes to disk in the background.
        getEdit(context).putString(QUESTION_VIEW_FONT, fontName).apply()
    }

    private fun getEdit(context: Context): SharedPreferences.Editor {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPreferences.edit()
    }
}
