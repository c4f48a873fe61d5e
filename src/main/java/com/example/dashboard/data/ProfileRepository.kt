/*
 * Builds the dashboard profile from the pro questions file, every stored answer and the domain
 * definitions. Answers are reduced to lists of correct and wrong question ids as strings.
 * ExamDomainsCalculator then turns these into an approximate score and per-domain list items.
 */
package com.example.dashboard.data

import com.example.dashboard.domain.Profile
import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswersFlatten
import com.solbetix.user_progress.domain.AnsweredQuestionIds

class ProfileRepository(
    private val answers: QuestionAnswersRepository,
    private val content: ContentRepository,
    private val domainsInfo: DomainInfoDataSource
) {
    suspend fun loadProfile() : Profile {
        val proQuestionsFile = content.proQuestionsFile()
        // The newest stored answer of each question decides whether it counts as correct or wrong.
        val flatten = QuestionAnswersFlatten(proQuestionsFile.allQuestions.map { it.id }, answers.getAllAnswers()).flatten()
        val answeredIds = AnsweredQuestionIds(
            correctIds = flatten.correctAnswers.map { it.questionId.toString() },
            wrongIds = flatten.wrongAnswers.map { it.questionId.toString() }
        )
        val calculator = ExamDomainsCalculator(answeredIds, proQuestionsFile)
        // The result of calculate is not used here; the profile reads approximateScore and
        // listItems from the calculator after this call.
        calculator.calculate(domainsInfo.getInfo())
        return Profile(calculator.approximateScore, calculator.listItems)
    }
}
