/*
 * Dagger module that binds LogicIssuesReporter.Executor to a new LogiIssueReportFirebaseExecutor
 * on each provision, since the method has no scope.
 */
package com.solbetix.reporting.dagger

import com.solbetix.reporting.LogiIssueReportFirebaseExecutor
import com.solbetix.reporting.LogicIssuesReporter
import dagger.Module
import dagger.Provides

@Module
class ReportingModule {

    @Provides
    fun provideLogicReporterExecutor(): LogicIssuesReporter.Executor {
        return LogiIssueReportFirebaseExecutor()
    }
}
