package com.example.practice.data.sectionSelection

import com.solbetix.core.SectionSelection
import com.solbetix.session_commons.domain.QuestionAnswer
import com.solbetix.session_commons.domain.QuestionAnswersFlatten

/**
 * Builds the filter sections: not answered, wrong answered and bookmarked questions.
 */
class PracticeSectionsAllFilters(
    private val allAnswers: List<QuestionAnswer>,
    private val allQuestionsIds: List<Int>,
    private val bookmarkedQuestionsCount: Int,
) {

    /**
     * Runs QuestionAnswersFlatten over all question ids and answers. It takes the not-answered and
     * wrong counts from the result and returns three selections in a fixed order: not answered,
     * wrong, bookmarked.
     */
    fun load(): List<SectionSelection> {
        val questionFlatten = QuestionAnswersFlatten(
            allQuestionIds = allQuestionsIds,
            allAnswers = allAnswers
        ).flatten()

        // Counts the entries in the flattened wrongAnswers list, so the count is its size rather
        // than a separate tally.
        val wrongQuestionsCount = questionFlatten.wrongAnswers.size
        // Comes straight from the flattened result's remainingQuestionsCount.
        val notAnsweredQuestionCount = questionFlatten.remainingQuestionsCount

        return listOf(
            SectionSelection(
                type = SectionSelection.SectionType.NotAnswered,
                name = "Not Answered Questions",
                questionsCount = notAnsweredQuestionCount
            ),
            SectionSelection(
                type = SectionSelection.SectionType.WrongAnswer,
                name = "Wrong Answered Questions",
                questionsCount = wrongQuestionsCount
            ),
            SectionSelection(
                type = SectionSelection.SectionType.Bookmarked,
                name = "Bookmarked questions",
                questionsCount = bookmarkedQuestionsCount
            )
        )
    }

}
