/*
 * Keeps an in-memory copy of the persisted bookmarks. Callers mark and unmark questions by integer
 * id, then call saveDatabase to write the set back. Nothing reaches storage until then.
 */
package com.example.practice.data.bookmarks

import javax.inject.Inject

class PracticeQuestionBookmarker @Inject constructor(
    private val database: IBookmarkedPracticeQuestionsDatabase
) {

    /**
     * Ids are held as decimal strings, so question 42 is stored as "42".
     */
    private var bookmarkedQuestionsSet: MutableSet<String>

    // Count of bookmarks at construction time
    val markingsCount: Int

    init {
        bookmarkedQuestionsSet = database.getExistingBookmarks().toMutableSet()
        markingsCount = bookmarkedQuestionsSet.size
    }

    fun applyStatusQuestion(questionId: Int, isMarked: Boolean) {
        if (isMarked) {
            markQuestion(questionId)
        } else {
            unmarkQuestion(questionId)
        }
    }

    fun isQuestionMarked(questionId: Int): Boolean {
        return bookmarkedQuestionsSet.contains(questionId.toString())
    }

    /**
     * Writes the current set, replacing whatever was stored, including changes saved by another
     * instance.
     */
    fun saveDatabase() {
        database.saveBookmarks(bookmarkedQuestionsSet)
    }

    fun getMarkedQuestions(): Set<String> {
        // Returns the live internal set, so later marks and unmarks show up through it.
        return bookmarkedQuestionsSet
    }

    private fun markQuestion(questionId: Int) {
        val questionStringIdentifier = questionId.toString()
        // Marking an already bookmarked id leaves the set unchanged.
        if (!bookmarkedQuestionsSet.contains(questionStringIdentifier)) {
            bookmarkedQuestionsSet.add(questionStringIdentifier)
        }
    }

    private fun unmarkQuestion(questionId: Int) {
        // Unmarking an id that is not bookmarked does nothing.
        bookmarkedQuestionsSet.remove(questionId.toString())
    }
}
