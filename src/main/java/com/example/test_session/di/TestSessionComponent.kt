/*
 * Dagger component that wires TestSessionModule, ReportingModule and SessionCommonsModule, and
 * exposes two use cases and the repository. Its @Singleton bindings live once per built component.
 */
package com.example.test_session.di

import com.example.test_session.data.TestSessionsRepository
import com.example.test_session.interactors.TestSessionAnalyticsUseCase
import com.example.test_session.interactors.TestSessionUseCase
import com.solbetix.reporting.dagger.ReportingModule
import com.solbetix.session_commons.di.SessionCommonsModule
import dagger.Component
import javax.inject.Singleton

@Component(modules = [TestSessionModule::class, ReportingModule::class, SessionCommonsModule::class])
@Singleton
interface TestSessionComponent {
    fun getTestSessionUseCase(): TestSessionUseCase
    fun getLocalTestSessionRepository(): TestSessionsRepository
    fun getTestSessionAnalyticsUseCase(): TestSessionAnalyticsUseCase
}
