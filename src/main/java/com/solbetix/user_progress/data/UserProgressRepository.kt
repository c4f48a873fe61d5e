/*
 * Stores answered question ids as correct and wrong lists through a data source, and merges older
 * or newer progress into them. Every public call holds one mutex for its whole read-merge-write,
 * so calls on the same instance never interleave. Old progress only fills in ids the store has not
 * tried, while new progress overrides earlier outcomes.
 */
package com.solbetix.user_progress.data

import com.solbetix.user_progress.domain.AnsweredQuestionIds
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Deprecated("Use the new database format. Through QuestionAnswersCollectorUseCase")
class UserProgressRepository @Inject constructor(
    private val dataSource: UserProgressDataSource
) {
    private val mutex = Mutex()

    suspend fun getAnsweredQuestionIds() = mutex.withLock { dataSource.getAnsweredIds() }

    suspend fun appendOldProgress(oldProgress: AnsweredQuestionIds) {
        mutex.withLock {
            if (oldProgress.noData) {
                return
            }

            val fromDataSource = dataSource.getAnsweredIds()
            if (fromDataSource.isSame(oldProgress)) {
                return
            }

            // Ids that hasTriedId reports as already tried keep their stored outcome.
            val addNewCorrect = oldProgress.correctIds.filter { !fromDataSource.hasTriedId(it) }
            val addNewWrong = oldProgress.wrongIds.filter { !fromDataSource.hasTriedId(it) }

            // Skipping here avoids a write when the merge would change nothing.
            if (addNewCorrect.isEmpty() && addNewWrong.isEmpty()) {
                return
            }

            dataSource.replaceExistingWith(
                AnsweredQuestionIds(
                    correctIds = fromDataSource.correctIds + addNewCorrect,
                    wrongIds = fromDataSource.wrongIds + addNewWrong
                )
            )
        }
    }

    suspend fun appendNewProgress(newProgress: AnsweredQuestionIds) = mutex.withLock {
        val fromDataSource = dataSource.getAnsweredIds()
        // A newly wrong id leaves the correct list and vice versa: stored correct [1] plus new
        // wrong [1] gives correct [] and wrong [1]. An id in both new lists ends up in neither.
        val newCorrect = fromDataSource.correctIds + newProgress.correctIds - newProgress.wrongIds
        val newWrong = fromDataSource.wrongIds + newProgress.wrongIds - newProgress.correctIds

        dataSource.replaceExistingWith(
            AnsweredQuestionIds(
                correctIds = newCorrect.toSet().toList(),
                wrongIds = newWrong.toSet().toList()
            )
        )
    }


    suspend fun replaceExistingWith(answeredQuestionIds: AnsweredQuestionIds) = mutex.withLock {
        dataSource.replaceExistingWith(answeredQuestionIds)
    }

    suspend fun clearAllData() = mutex.withLock {
        dataSource.removeAllData()
    }
}
