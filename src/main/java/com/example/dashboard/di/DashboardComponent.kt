/*
 * Declares the Dagger graph for the dashboard, joining the content, session commons, dashboard,
 * user progress, test session and reporting modules. Callers take the two user progress use cases
 * and the sync view model straight from the component.
 */
package com.example.dashboard.di

import com.example.dashboard.feature.sync.SyncFirebaseViewModel
import com.example.dashboard.interactors.UserProgressLoadingUseCase
import com.example.dashboard.interactors.UserProgressMigrationUseCase
import com.example.test_session.di.TestSessionModule
import com.solbetix.content.dagger.ContentModule
import com.solbetix.reporting.dagger.ReportingModule
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.user_progress.dagger.UserProgressModule
import dagger.Component
import javax.inject.Singleton

@Component(
    modules = [
        ContentModule::class,
        SessionCommonsModule::class,
        DashboardModule::class,
        UserProgressModule::class,
        TestSessionModule::class,
        ReportingModule::class
    ]
)

/**
 * Singleton scope belongs to one component instance, so singletons are shared only among objects
 * taken from the same built component.
 */
@Singleton
interface DashboardComponent {

    val userProgressLoadingUseCase : UserProgressLoadingUseCase
    val userProgressMigrationUseCase : UserProgressMigrationUseCase

    val syncFirebaseViewModel: SyncFirebaseViewModel
}
