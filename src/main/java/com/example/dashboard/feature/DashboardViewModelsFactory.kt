/*
 * Builds the dashboard feature's view models for ViewModelProvider, matching the requested class
 * by its name. The repositories are created lazily on first use and then shared by every view
 * model this factory instance makes, so the profile, all-results and tablet view models built by
 * one factory use the same content, answer and session sources. The tablet and sync view models
 * also draw on the component that DashboardDiAccess returns for the same context. Asking for any
 * other class makes create throw.
 */
package com.example.dashboard.feature

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.dashboard.data.DomainInfoBundledDataSource
import com.example.dashboard.data.DomainInfoDataSource
import com.example.dashboard.data.ProfileRepository
import com.example.dashboard.di.DashboardDiAccess
import com.example.dashboard.feature.allResults.AllCompletedResultsViewModel
import com.example.dashboard.feature.dashboard.tablet.DashboardTableViewModel
import com.example.dashboard.feature.profile.ProfileViewModel
import com.example.dashboard.feature.sync.SyncFirebaseViewModel
import com.example.dashboard.interactors.AllCompletedTestSessionResultsUseCase
import com.example.dashboard.interactors.ProfileLoadUseCase
import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.di.TestSessionFactory
import com.solbetix.content.data.ContentRepository
import com.solbetix.session_commons.data.QuestionAnswersDatabaseSource
import com.solbetix.session_commons.data.QuestionAnswersRepository

class DashboardViewModelsFactory(private val context: Context): ViewModelProvider.Factory {

    /**
     * Each dependency is built from the stored context only when a create path first reads it;
     * ContentRepository comes from its getInstance call rather than from a constructor.
     */
    private val content: ContentRepository by lazy { ContentRepository.getInstance(context) }
    private val domainInfo: DomainInfoDataSource by lazy { DomainInfoBundledDataSource(context) }
    private val answers: QuestionAnswersRepository by lazy { QuestionAnswersRepository(QuestionAnswersDatabaseSource(context)) }
    private val sessionRepository: TestSessionsRepository by lazy { TestSessionFactory.createLocalSessionsRepository(context) }

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Names are compared as strings, so only these exact classes match and subclasses do not;
        // the result is cast to T unchecked, which holds because each branch returns the class it
        // matched.
        return when(modelClass.name) {
            ProfileViewModel::class.java.name -> createProfileViewModel()
            AllCompletedResultsViewModel::class.java.name -> createAllResultsViewModel()
            DashboardTableViewModel::class.java.name -> createDashboardTabletViewModel()
            SyncFirebaseViewModel::class.java.name -> createSyncViewModel()
            else -> throw RuntimeException("Not support type")
        } as T
    }

    private fun createProfileViewModel(): ProfileViewModel {
        val repository = ProfileRepository(answers, content, domainInfo)
        return ProfileViewModel(ProfileLoadUseCase(repository))
    }

    private fun createAllResultsViewModel(): AllCompletedResultsViewModel {
        return AllCompletedResultsViewModel(AllCompletedTestSessionResultsUseCase(sessionRepository))
    }

    private fun createDashboardTabletViewModel(): DashboardTableViewModel {
        // User progress loading comes from the DI component, while the results use case is built
        // here over the shared lazy session repository.
        val component = DashboardDiAccess.getComponent(context)
        return DashboardTableViewModel(
            component.userProgressLoadingUseCase,
            AllCompletedTestSessionResultsUseCase(sessionRepository)
        )
    }

    private fun createSyncViewModel(): SyncFirebaseViewModel {
        return DashboardDiAccess.getComponent(context).syncFirebaseViewModel
    }
}
