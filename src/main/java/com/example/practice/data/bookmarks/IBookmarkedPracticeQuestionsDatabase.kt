/*
 * Bookmarks kept as a set of strings, read and saved as a whole.
 */
package com.example.practice.data.bookmarks

interface IBookmarkedPracticeQuestionsDatabase {
    fun getExistingBookmarks(): Set<String>
    fun saveBookmarks(newBookmarkSet: Set<String>)
}
