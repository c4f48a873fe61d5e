/*
 * Builds test-session objects from a Context, either by hand or through a newly built Dagger
 * component.
 */
package com.example.test_session.di

import android.content.Context
import com.example.test_session.data.TestSessionsDatabaseSource
import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.interactors.TestSessionStartUseCase
import com.solbetix.application_settings.ExamInfoLiveRepository
import com.solbetix.application_settings.SessionSettingsImpl
import com.solbetix.content.data.ContentRepository
import com.solbetix.reporting.dagger.ReportingModule
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.sessions_storage.ApplicationDatabase

object TestSessionFactory {
    fun createLocalSessionsRepository(context: Context): TestSessionsRepository {
        val contentRepository = ContentRepository.getInstance(context)
        val dao = ApplicationDatabase.getInstance(context).allSessionsDao()

        // This goes through getInstance, so it shares one repository with TestSessionModule's
        // named provider, whichever of the two is created first.
        return TestSessionsRepository.getInstance(TestSessionsDatabaseSource(dao, contentRepository))
    }

    /**
     * Each argument is built anew, except the repository and ContentRepository, which come from
     * their getInstance calls.
     */
    fun createStartInfoUseCase(context: Context): TestSessionStartUseCase {
        return TestSessionStartUseCase(
            createLocalSessionsRepository(context),
            ContentRepository.getInstance(context),
            ExamInfoLiveRepository(context),
            SessionSettingsImpl(context, "TestSessionQuestionsCount")
        )
    }

    fun getComponent(context: Context): TestSessionComponent {
        return DaggerTestSessionComponent
            .builder()
            .testSessionModule(TestSessionModule(context))
            .reportingModule(ReportingModule())
            .sessionCommonsModule(SessionCommonsModule(context))
            .build()
    }

}
