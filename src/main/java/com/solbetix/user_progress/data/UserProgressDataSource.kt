/*
 * Suspending store of answered question ids: read them, replace what is stored with a new set, or
 * remove everything.
 */
package com.solbetix.user_progress.data

import com.solbetix.user_progress.domain.AnsweredQuestionIds

interface UserProgressDataSource {
    suspend fun getAnsweredIds(): AnsweredQuestionIds

    suspend fun replaceExistingWith(answeredQuestionIds: AnsweredQuestionIds)

    suspend fun removeAllData()
}
