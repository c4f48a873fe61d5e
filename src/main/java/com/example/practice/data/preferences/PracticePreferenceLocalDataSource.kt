/*
 * Reads and writes the show-explanation flag in the default SharedPreferences, which the bookmark
 * store also uses under its own key. Each call fetches the preferences afresh.
 */
package com.example.practice.data.preferences

import android.content.Context

import androidx.preference.PreferenceManager

class PracticePreferenceLocalDataSource(
    private val context: Context,
): PracticePreferenceDataSource {

    companion object {
        private const val SHOW_EXPLANATION = "ShowExplanation"
    }

    override fun getShouldShowExplanation(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SHOW_EXPLANATION, false)
    }

    override fun setShouldShowExplanation(value: Boolean) {
        // apply() persists asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(SHOW_EXPLANATION, value)
            .apply()
    }

}
