/*
 * Keeps one flash-card session in the default SharedPreferences as card ids, a position and a
 * saved flag under three keys. Setting cardsId also sets the flag that getHasSessionSaved reads,
 * and removeSavedSession clears all three keys. The getters read preferences on each access, and
 * every write goes through apply().
 */
package com.solbetix.sessions_storage.domain

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

@Deprecated(message = "Should be avoided and use the Repository")
class FlashCardSession(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        private const val CARDS_KEY = "FlashCardsIds"
        private const val FLASH_CARDS_POSITION_KEY = "FlashCardsPositionIds"
        private const val CARDS_SESSION_KEY = "IsFlashCardSessionSaved"
    }

    /**
     * The getter returns 0 when nothing is stored, not the -1 initializer.
     */
    var position: Int = -1
        get() = preferences.getInt(FLASH_CARDS_POSITION_KEY, 0)
        set(value) {
            field = value
            preferences.edit().putInt(FLASH_CARDS_POSITION_KEY, value).apply()
        }


    var cardsId: List<String> = ArrayList()
        get() {
            // With nothing stored, "" split on ", " gives a list with one empty string, so the
            // result is never an empty list.
            val ids = preferences.getString(CARDS_KEY, "")!!
            return ids.split(", ")
        }
        set(value) {
            field = value
            // Setting ids also marks the session as saved. apply() writes asynchronously. Ids are
            // joined with ", ", the separator the getter splits on.
            preferences.edit().putString(CARDS_KEY, value.joinToString()).putBoolean(CARDS_SESSION_KEY, true).apply()
        }

    fun getHasSessionSaved(): Boolean {
        return preferences.getBoolean(CARDS_SESSION_KEY, false)
    }

    fun removeSavedSession() {
        preferences.edit().remove(CARDS_KEY).remove(CARDS_SESSION_KEY).remove(FLASH_CARDS_POSITION_KEY).apply()
    }
}
