/*
 * Supplies Dagger with a database-backed question-answers data source built from the held Context,
 * and a repository that wraps whatever data source is injected. The repository is bound under the
 * QUESTION_ANSWERS_REPO_LOCAL name, so consumers must request it with that qualifier.
 */
package com.solbetix.session_commons.di

import android.content.Context
import com.solbetix.session_commons.data.QuestionAnswersDatabaseSource
import com.solbetix.session_commons.data.QuestionAnswersRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SessionCommonsModule(private val context: Context) {

    companion object {
        const val QUESTION_ANSWERS_REPO_LOCAL = "LocalQuestionAnswersRepo"
    }

    @Provides
    fun provideQuestionAnswersDataSource(): QuestionAnswersRepository.DataSource {
        return QuestionAnswersDatabaseSource(context)
    }

    @Provides
    @Named(QUESTION_ANSWERS_REPO_LOCAL)
    fun provideLocalQuestionAnswersRepository(
        dataSource: QuestionAnswersRepository.DataSource
    ): QuestionAnswersRepository {
        return QuestionAnswersRepository(dataSource)
    }
}
