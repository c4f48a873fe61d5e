/*
 * Copies cloud answers into the local store, flattens the combined local answers against the
 * current question ids, and uploads the result to the cloud.
 */
package com.example.dashboard.interactors

import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswersFlatten

import javax.inject.Inject
import javax.inject.Named

class FirebaseUserProgressSyncUseCase @Inject constructor(
    @Named("CloudQuestionsAnswers") private val cloudRepository: QuestionAnswersRepository,
    @Named("LocalQuestionAnswersRepo") private val localRepository: QuestionAnswersRepository,
    private val contentRepository: ContentRepository
) {


    suspend fun sync() {
        val cloudAnswers = cloudRepository.getAllAnswers()
        localRepository.saveAll(cloudAnswers)
        // Read after the save, so it holds the local answers together with the cloud answers just
        // added.
        val localAnswers = localRepository.getAllAnswers()
        val questionsFile = contentRepository.questionsFile()
        val questionIds = questionsFile.allQuestions.map { it.id }
        val flattenResult = QuestionAnswersFlatten(
            questionIds,
            localAnswers
        ).flatten()
        // Only the correct and wrong answer groups of the flatten result are uploaded.
        cloudRepository.saveAll(flattenResult.correctAnswers + flattenResult.wrongAnswers)
    }

}
