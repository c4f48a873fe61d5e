/*
 * Mutable row state for one answer: selection, shown text, id and marking.
 */
package com.example.content_utils.questionContentView

class AnswerQuestionListModel(var isSelected: Boolean, var text: String, var answerId: Int,
                              var type: Type) {

    enum class Type {
        NotAnswered, Correct, Wrong
    }
}
