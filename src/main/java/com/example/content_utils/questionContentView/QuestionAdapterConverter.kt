/*
 * Flattens a Question into the ordered rows a list shows: an optional explanation, then the
 * question text, an optional code block, and one row per answer. The constructor flags fix which
 * optional rows appear and how answers are labelled and marked. convert stores the question and
 * rebuilds one reused result list, so a list returned by one call is cleared and refilled by the
 * next call.
 */
package com.example.content_utils.questionContentView

import com.solbetix.content.domain.Question

/**
 * Helper class to rearrange a question into the model to be shown for
 * [QuestionAdapter].
 */
class QuestionAdapterConverter(private var showExplanation: Boolean = false,
                               private var showLetterAnswers: Boolean = false,
                               private var markAnswers: Boolean = false,
                               private var wrapCode: Boolean = false,
                               private var showCodeOutput: Boolean = true) {

    /**
     * Replaced on every convert; the empty default only stands until the first call.
     */
    private var question: Question = Question()
    private val result: ArrayList<QuestionListItem> = ArrayList()

    companion object {
        // Covers indexes 0 to 9 only; past that the lookup yields null, and the template prints it
        // as the text null.
        var lettersMap = mapOf(0 to "A", 1 to "B", 2 to "C", 3 to "D", 4 to "E",
                5 to "F", 6 to "G", 7 to "H", 8 to "I", 9 to "J")
    }

    /**
     * The order of these calls is the order of the rows in the list.
     */
    fun convert(targetQuestion: Question, selectedAnswerIds: List<Int>, outputCode: String): List<QuestionListItem> {
        question = targetQuestion
        result.clear()
        attachExplanation()
        attachQuestionText()
        attachCode(outputCode)
        attachAnswers(selectedAnswerIds)
        return result
    }

    private fun attachExplanation() {
        if (showExplanation) {
            result.add(QuestionListItem(QuestionListItem.Type.Explanation, question.displayExplanation))
        }
    }

    private fun attachQuestionText() {
        result.add(QuestionListItem(QuestionListItem.Type.Text, question.getText()))
    }

    private fun attachCode(outputCode: String) {
        // Needs both the flag and non-empty code; an empty outputCode still adds the row, whose
        // model then reports no output.
        if (showCodeOutput && !question.code.isEmpty()) {
            val codeType = if (wrapCode) QuestionListItem.Type.CodeWrap else QuestionListItem.Type.CodeNonWrap
            val listItemModel = CodeQuestionListModel(question.code, outputCode)
            result.add(QuestionListItem(codeType, listItemModel))
        }
    }

    private fun attachAnswers(selectedAnswerIds: List<Int>) {
        // Every answer row gets the same type, chosen by whether the question is multi-choice.
        val type = if (question.isMultiChoice()) QuestionListItem.Type.MultiAnswer else QuestionListItem.Type.SingleAnswer
        val correctAnswerIds = question.correctAnswersIds
        result.addAll(question.answers.mapIndexed { i, it ->
            val letter = if (showLetterAnswers) "${lettersMap[i]}) " else ""
            var answerType = AnswerQuestionListModel.Type.NotAnswered
            val selectedByUser = selectedAnswerIds.contains(it.id)
            val trueAnswer = correctAnswerIds.contains(it.id)
            // With correct ids [2] and selected [3], answer 2 is Correct, answer 3 is Wrong and
            // the rest are NotAnswered. A correct answer is Correct whether or not it was picked.
            // With marking off, every answer stays NotAnswered.
            if (markAnswers) {
                answerType = if (trueAnswer) AnswerQuestionListModel.Type.Correct else {
                    if (selectedByUser)
                        AnswerQuestionListModel.Type.Wrong else AnswerQuestionListModel.Type.NotAnswered
                }
            }

            // Selection mirrors the user's choice even when marking is off. With letters on, index
            // 1 reads "B) " followed by the answer text.
            QuestionListItem(type, AnswerQuestionListModel(selectedAnswerIds.contains(it.id),
                    letter + it.displayAnswer, it.id, answerType))
        })
    }
}
