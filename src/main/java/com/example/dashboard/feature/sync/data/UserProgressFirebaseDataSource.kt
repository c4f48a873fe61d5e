package com.example.dashboard.feature.sync.data

import com.example.dashboard.domain.UserProgressDatabaseFirebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.solbetix.session_commons.data.QuestionAnswersRepository
import com.solbetix.session_commons.domain.QuestionAnswer
import kotlinx.coroutines.tasks.await

/**
 * Keeps the signed-in user's answers in the fields of the user's document: the correct question ids
 * and the wrong (attempted) ones. The document holds no times, so answers read back get the times
 * -1, -2, ...: they count as older than every answer made on this device, never take the place of
 * one (the answer time is the local key), and a later read replaces the same rows.
 */
class UserProgressFirebaseDataSource : QuestionAnswersRepository.DataSource {

    private val userId: String by lazy {
        FirebaseAuth.getInstance().currentUser?.uid ?: ""
    }

    private val document
        get() = FirebaseFirestore.getInstance().collection("users").document(userId)

    override suspend fun save(questionAnswer: QuestionAnswer) {
        saveAll(getAll().filter { it.questionId != questionAnswer.questionId } + questionAnswer)
    }

    override suspend fun getAll(): List<QuestionAnswer> {
        val progress = document.get().await().toObject(UserProgressDatabaseFirebase::class.java)
            ?: return emptyList()
        var timeIndex = 0L
        val correct = progress.correctIdsDb.map { QuestionAnswer(--timeIndex, it.toInt(), emptyList(), true) }
        val wrong = progress.attemptedIdsDb.map { QuestionAnswer(--timeIndex, it.toInt(), emptyList(), false) }
        return correct + wrong
    }

    /**
     * Replaces the stored ids with the given answers.
     */
    override suspend fun saveAll(answers: List<QuestionAnswer>) {
        val progress = UserProgressDatabaseFirebase(
            correctIdsDb = answers.filter { it.isAnswerCorrect }.map { it.questionId.toString() }.distinct(),
            attemptedIdsDb = answers.filter { !it.isAnswerCorrect }.map { it.questionId.toString() }.distinct()
        )
        document.set(progress).await()
    }
}
