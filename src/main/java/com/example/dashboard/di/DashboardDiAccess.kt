/*
 * Builds the dashboard Dagger component, handing the Android context to each module constructor
 * that takes one.
 */
package com.example.dashboard.di

import android.content.Context
import com.example.test_session.di.TestSessionModule
import com.solbetix.content.dagger.ContentModule
import com.solbetix.reporting.dagger.ReportingModule
import com.solbetix.session_commons.di.SessionCommonsModule
import com.solbetix.user_progress.dagger.UserProgressModule

object DashboardDiAccess {

    /**
     * Each call builds a fresh component, so Singleton-scoped objects are not shared between
     * calls; ReportingModule is the only module created without a context.
     */
    fun getComponent(context: Context): DashboardComponent {
        return DaggerDashboardComponent
            .builder()
            .userProgressModule(UserProgressModule(context))
            .contentModule(ContentModule(context))
            .dashboardModule(DashboardModule(context))
            .sessionCommonsModule(SessionCommonsModule(context))
            .reportingModule(ReportingModule())
            .testSessionModule(TestSessionModule(context))
            .build()
    }
}
