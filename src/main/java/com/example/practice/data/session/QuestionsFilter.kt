/*
 * Picks the questions for a practice session from one questions file, choosing the source by the
 * section type in the start settings. filterQuestions dispatches to the file's exam or chapter
 * lookups, to an arranged and truncated full list, or to private helpers that map wrong-answered,
 * not-answered or bookmarked ids back to Question objects. The answer history and the optional
 * bookmarker are fixed at construction.
 */
package com.example.practice.data.session

import com.example.content_utils.ArrangerQuestions
import com.example.content_utils.FilterQuestions
import com.example.practice.data.bookmarks.PracticeQuestionBookmarker
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.core.SectionSelection.SectionType
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.session_commons.domain.QuestionAnswerFlattenResult

class QuestionsFilter(
    private val questionsFile: QuestionsFile,
    private val answeredQuestions: QuestionAnswerFlattenResult,
    private val bookmaker: PracticeQuestionBookmarker? = null
) {

    /**
     * Keeps the order of wrongAnswers; an entry whose id matches no question in the file is
     * dropped, and a repeated entry yields that question again.
     */
    private fun getWrongAnsweredQuestions(): List<Question> {
        val allQuestions = questionsFile.allQuestions
        val wrongAnsweredIds = answeredQuestions.wrongAnswers
        return wrongAnsweredIds
            .mapNotNull { wrongAnswer -> allQuestions.find { q -> q.hasId(wrongAnswer.questionId) } }
    }

    private fun getNotAnsweredQuestions(): List<Question> {
        val allQuestions = questionsFile.allQuestions
        val notAnsweredIds = FilterQuestions(allQuestions).notAnsweredIds(answeredQuestions.allTriedIds)
        return notAnsweredIds.mapNotNull { questionId -> allQuestions.find { q -> q.hasId(questionId) } }
    }

    private fun getBookmarkedQuestions(): List<Question> {
        // With no bookmarker an empty set is used, so the lookup below gets an empty id list; each
        // marked id is turned into an Int before lookup.
        val bookmarkedIds = bookmaker?.getMarkedQuestions() ?: mutableSetOf()
        val bookmarkedIdsInt = bookmarkedIds.map {
            it.toInt()
        }
        return questionsFile.questionsForIds(bookmarkedIdsInt)
    }

    fun filterQuestions(
        settings: PracticeSessionStartSettings,
        shouldShuffle: Boolean
    ): List<Question> {
        return when (settings.selectionType) {
            SectionType.AllQuestions, SectionType.TestSession -> {

                val allQuestions = questionsFile.allQuestions
                // A positive count arranges all questions by correct and wrong history and keeps
                // at most that many; zero or less returns the whole file as is and ignores
                // shouldShuffle.
                if (settings.questionsCount > 0) {
                    val arranger =
                        ArrangerQuestions(
                            correctIds = answeredQuestions.correctIds,
                            wrongIds = answeredQuestions.wrongIds
                        )
                    arranger
                        .arrange(allQuestions, shouldShuffle = shouldShuffle)
                        .run {
                            // The end index is capped at the file size: with 20 requested and 15
                            // questions in the file, the list is cut to its first 15.
                            subList(0, minOf(settings.questionsCount, allQuestions.size))
                        }
                } else {
                    allQuestions
                }
            }
            SectionType.Exam -> {
                questionsFile.questionsExamWith(settings.sectionId)
            }
            SectionType.Chapter -> {
                questionsFile.questionsChapterWith(settings.sectionId)
            }
            SectionType.WrongAnswer -> {
                getWrongAnsweredQuestions()
            }
            SectionType.NotAnswered -> {
                getNotAnsweredQuestions()
            }
            SectionType.NothingSelected -> {
                emptyList()
            }
            SectionType.Bookmarked -> {
                getBookmarkedQuestions()
            }
            SectionType.ReviewTestSession -> {
                emptyList()
            }
        }
    }
}
