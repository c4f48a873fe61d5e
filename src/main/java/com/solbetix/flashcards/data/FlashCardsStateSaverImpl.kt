/*
 * Persists FlashCardsState as one JSON string under a single key in the default SharedPreferences,
 * using Gson in both directions.
 */
package com.solbetix.flashcards.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.solbetix.flashcards.domain.FlashCardsState

class FlashCardsStateSaverImpl(context: Context) : FlashCardsStateSaver {

    companion object {
        const val KEY = "FlashCardsState"
    }

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    override fun getState(): FlashCardsState {
        val json = preferences.getString(KEY, "") ?: ""
        // A missing or empty entry yields a fresh default FlashCardsState instead of being parsed.
        return if (json.isEmpty()) {
            FlashCardsState()
        } else {
            val gson = Gson()
            gson.fromJson(json, FlashCardsState::class.java)
        }
    }

    override fun setState(value: FlashCardsState) {
        val gson = Gson()
        val json = gson.toJson(value)
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        preferences.edit().putString(KEY, json).apply()
    }

    fun removeData() {
        preferences.edit().remove(KEY).apply()
    }
}
