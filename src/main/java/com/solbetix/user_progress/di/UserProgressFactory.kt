/*
 * Builds a UserProgressRepository backed by UserProgressDatabasePreference from a Context,
 * creating new instances of both on every localRepository call.
 */
package com.solbetix.user_progress.di

import android.content.Context

import com.solbetix.user_progress.data.UserProgressDatabasePreference
import com.solbetix.user_progress.data.UserProgressRepository

@Deprecated(message = "Use the new QuestionAnswersRepository")
object UserProgressFactory {

    fun localRepository(context: Context): UserProgressRepository {
        return UserProgressRepository(UserProgressDatabasePreference(context))
    }
}
