/*
 * Supplies dashboard settings and the cloud-backed repositories and sync use cases, told apart by
 * the name constants so callers can ask for a specific variant. Each sync use case pairs a
 * Firebase test session repository, in the old or new data format, with the local test session
 * repository. The local repository comes from a TestSessionFactory component built from the same
 * context.
 */
package com.example.dashboard.di

import android.content.Context
import com.example.dashboard.feature.sync.data.TestSessionsFirebaseNewFormatDataSource
import com.example.dashboard.feature.sync.data.TestSessionsFirebaseOldFormatDataSource
import com.example.dashboard.feature.sync.data.UserProgressFirebaseDataSource
import com.example.dashboard.interactors.FirebaseTestSessionsSyncUseCase
import com.example.dashboard.utils.DashboardSettings
import com.example.dashboard.utils.DashboardSettingsPreference
import com.example.test_session.data.TestSessionsDataSource
import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.di.TestSessionFactory
import com.solbetix.session_commons.data.QuestionAnswersRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DashboardModule(private val context: Context) {
    companion object {
        const val CLOUD_QUESTION_ANSWERS_REPOSITORY = "CloudQuestionsAnswers"
        const val CLOUD_TEST_SESSION_REPOSITORY = "CloudTestSessionRepository"
        const val OLD_TEST_SESSIONS_FORMAT = "OldTestSessions"
        const val NEW_TEST_SESSIONS_FORMAT = "NewTestSessions"
    }

    @Provides
    fun provideDashboardSettings(): DashboardSettings {
        return DashboardSettingsPreference(context)
    }

    @Provides
    @Named(CLOUD_QUESTION_ANSWERS_REPOSITORY)
    fun provideCloudQuestionAnswerRepository(): QuestionAnswersRepository {
        // The method has no scope, so every injection gets a new repository over a new Firebase
        // data source.
        return QuestionAnswersRepository(
            UserProgressFirebaseDataSource()
        )
    }

    @Provides
    @Named(CLOUD_TEST_SESSION_REPOSITORY)
    fun provideCloudTestSessionRepository(dataSource: TestSessionsDataSource): TestSessionsRepository {
        return TestSessionsRepository(dataSource)
    }

    @Provides
    @Named(OLD_TEST_SESSIONS_FORMAT)
    fun provideOldTestSessionFormatSync(): FirebaseTestSessionsSyncUseCase {
        val sessionComponent = TestSessionFactory.getComponent(context)
        // Calls the provider method directly rather than through Dagger, so the old-format data
        // source is passed in here instead of being injected.
        val firebaseRepository = provideCloudTestSessionRepository(TestSessionsFirebaseOldFormatDataSource())

        return FirebaseTestSessionsSyncUseCase(
            firebaseRepository,
            sessionComponent.getLocalTestSessionRepository()
        )
    }
    @Provides
    @Named(NEW_TEST_SESSIONS_FORMAT)
    fun provideNewTestSessionFormatSync(): FirebaseTestSessionsSyncUseCase {
        val sessionComponent = TestSessionFactory.getComponent(context)
        // Builds the repository directly; this gives the same result as calling
        // provideCloudTestSessionRepository with the new-format source.
        val firebaseRepository = TestSessionsRepository(TestSessionsFirebaseNewFormatDataSource())

        return FirebaseTestSessionsSyncUseCase(
            firebaseRepository,
            sessionComponent.getLocalTestSessionRepository()
        )
    }
}
