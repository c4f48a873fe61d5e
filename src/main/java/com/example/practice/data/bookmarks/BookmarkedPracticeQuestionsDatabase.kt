/*
 * Persists bookmarked question identifiers as one string set in the app's default
 * SharedPreferences. Reads copy the stored set, and writes replace it whole.
 */
package com.example.practice.data.bookmarks

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class BookmarkedPracticeQuestionsDatabase(
    context: Context
): IBookmarkedPracticeQuestionsDatabase {

    companion object {
        private const val BOOKMARK_KEY = "BookmarkedQuestions"
    }

    private val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getExistingBookmarks(): Set<String> {
        // toSet copies the set the preferences returned, so callers never hold that instance; a
        // missing key yields an empty set.
        return preference.getStringSet(BOOKMARK_KEY, HashSet<String>())?.toSet() ?: emptySet()
    }

    override fun saveBookmarks(newBookmarkSet: Set<String>) {
        // The whole set replaces the previous one, and apply() writes to disk asynchronously.
        preference.edit()
            .putStringSet(BOOKMARK_KEY, newBookmarkSet)
            .apply()
    }
}
