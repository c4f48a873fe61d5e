/*
 * Stores one session-size integer in the default SharedPreferences under the key chosen by the
 * caller. The three KEY constants name the practice, flashcards and test sessions, and each
 * instance works with exactly one of them.
 */
package com.solbetix.application_settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

internal class SessionSettingsImpl(context: Context, private val key:String) : SessionSettings {

    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getSessionUnitsCount(): Int {
        // A key that has never been written reads as 25, and this holds for every key, not only
        // the practice one.
        return preferenceManager.getInt(key, minimumPracticeQuestions)
    }

    override fun setSessionUnitsCount(value: Int) {
        preferenceManager.edit().putInt(key, value).apply()
    }

    companion object {
        const val KEY_PRACTICE_SESSION = "PracticeQuestionsCount"
        const val KEY_FLASHCARDS_SESSION = "FlashcardsQuestionsCount"
        const val KEY_TEST_SESSION = "TestSessionQuestionsCount"

        val minimumPracticeQuestions : Int
            get() = 25
    }
}
