/*
 * Mutable state for one question cell; the adapter changes isSelected in place.
 */
package com.example.test_session.features.resultSession.questionNumbers.adapter

class QuestionListItem {
    var questionId: Int = 0
    var questionNumber: String = ""
    var selectedAnswerIds: List<Int> = emptyList()
    var isSelected: Boolean = false
    var backgroundRes: Int = 0
    var isBookmarked: Boolean = false
}
