/*
 * Exam made of chapters plus optional questions kept outside any chapter.
 */
package com.solbetix.content.domain

class Exam(
        var id: Int = -1,
        var name: String = "",
        var chapters: List<Chapter> = ArrayList(),
        private var unsortedQuestions: List<Question>? = null) {

    /**
     * Builds a new list on every read: unsorted questions first, then each chapter's questions in
     * chapter order, with duplicates kept.
     */
    val allQuestions: List<Question>
        get() {
            val result = ArrayList<Question>()
            if (unsortedQuestions != null) {
                result.addAll(unsortedQuestions!!)
            }

            val chapterQuestions = chapters.map { it.examQuestions }
            result.addAll(chapterQuestions.flatten())
            return result
        }
}
