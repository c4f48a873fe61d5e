/*
 * Removes lockCount questions by taking the first exam question from each chapter in turn, round
 * robin, until the total falls to the target.
 */
package com.solbetix.content

import com.solbetix.content.domain.QuestionsFile

class QuestionsLocker(private val questionsFile: QuestionsFile, private val lockCount: Int) {

    fun lock() {
        val desiredQuestionCount = questionsFile.allQuestions.size - lockCount
        val chapters = questionsFile.allChapters
        // The total is read again after each removal, so allQuestions must follow the chapters'
        // lists. Example: three chapters and lockCount 4 remove one from each, then one more from
        // the first.
        while (questionsFile.allQuestions.size != desiredQuestionCount) {
            for (chapter in chapters) {
                if (chapter.examQuestions.isNotEmpty()) {
                    chapter.examQuestions.removeAt(0)
                }
                if (questionsFile.allQuestions.size == desiredQuestionCount) {
                    break
                }
            }
        }
    }
}
