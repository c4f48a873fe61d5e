/*
 * Turns a flat record of correct and wrong answers into per-section progress: question count,
 * correct, wrong and unanswered counts, and a practice level. The answered question ids are
 * gathered once at construction. Each public method passes a question list and a name to
 * calculateProgress, and calculateQuestionFile does this for every chapter and sorts the results
 * by name. The level depends on the correct-answer percentage, with the wrong-answer percentage
 * used only below one percent correct.
 */
package com.example.practice.data.sectionSelection

import com.solbetix.content.domain.Chapter
import com.solbetix.content.domain.Exam
import com.solbetix.content.domain.Question
import com.solbetix.content.domain.QuestionsFile
import com.solbetix.core.ProgressSectionExam
import com.solbetix.session_commons.domain.QuestionAnswerFlattenResult

class ProgressSectionExamCalculator(
    answeredQuestions: QuestionAnswerFlattenResult
) {
    /**
     * Plain lists, so each contains check below scans the whole list once per question.
     */
    private val correctIds = answeredQuestions.correctAnswers.map { it.questionId }
    private val wrongIds = answeredQuestions.wrongAnswers.map { it.questionId }

    fun calculateQuestionFile(questionsFile: QuestionsFile): List<ProgressSectionExam> {
        return questionsFile.allChapters.map { chapter ->
            calculateProgress(chapter.examQuestions, chapter.name)
        }.sortedBy { it.name }
    }

    fun calculateForExam(exam: Exam): ProgressSectionExam {
        return calculateProgress(exam.allQuestions, exam.name)
    }

    fun calculateChapter(chapter: Chapter): ProgressSectionExam {
        return calculateProgress(chapter.examQuestions, chapter.name)
    }

    private fun calculateProgress(
        allQuestions: List<Question>,
        sectionName: String
    ): ProgressSectionExam {
        var correctAnswerCnt = 0
        var wrongAnswerCnt = 0

        // An id found in both lists counts as correct only, because the correct check runs first;
        // ids in neither list count as unanswered.
        allQuestions.forEach { question ->
            if (correctIds.contains(question.id)) {
                correctAnswerCnt++
            } else if (wrongIds.contains(question.id)) {
                wrongAnswerCnt++
            }
        }

        val questionCnt = allQuestions.size
        // Example: 10 questions with 3 correct and 2 wrong leave 5 unanswered.
        val unansweredCnt = questionCnt - correctAnswerCnt - wrongAnswerCnt

        val correctAnswerPercent: Float
        val wrongAnswerPercent: Float

        // An empty section would divide by zero, so it gets 0 percent for both, which maps to
        // NoPractice.
        if (questionCnt > 0) {
            // Example: 3 correct of 10 gives 30f, which falls in the MediumPractice band.
            correctAnswerPercent = correctAnswerCnt.toFloat() / questionCnt * 100f
            wrongAnswerPercent = wrongAnswerCnt.toFloat() / questionCnt * 100f
        } else {
            correctAnswerPercent = 0f
            wrongAnswerPercent = 0f
        }

        return ProgressSectionExam(
            convertPercents2Level(correctAnswerPercent, wrongAnswerPercent),
            sectionName,
            questionCnt,
            correctAnswerCnt,
            wrongAnswerCnt,
            unansweredCnt
        )
    }

    private fun convertPercents2Level(
        correctAnswerPercents: Float,
        wrongPercents: Float
    ): ProgressSectionExam.Level {
        return when {
            // Under one percent correct, any larger wrong share gives LowPractice; zero correct
            // and zero wrong gives NoPractice.
            correctAnswerPercents < 1 -> {
                if (wrongPercents > correctAnswerPercents) {
                    ProgressSectionExam.Level.LowPractice
                } else {
                    ProgressSectionExam.Level.NoPractice
                }
            }

            // Each band includes its lower bound: exactly 25 gives MediumPractice, exactly 75
            // gives ExcellentPractice, and only a full 100 gives Completed.
            correctAnswerPercents < 25 -> ProgressSectionExam.Level.LowPractice
            correctAnswerPercents < 50 -> ProgressSectionExam.Level.MediumPractice
            correctAnswerPercents < 75 -> ProgressSectionExam.Level.GoodPractice
            correctAnswerPercents < 100 -> ProgressSectionExam.Level.ExcellentPractice
            correctAnswerPercents >= 100 -> ProgressSectionExam.Level.Completed

            else -> ProgressSectionExam.Level.NoPractice
        }
    }
}
