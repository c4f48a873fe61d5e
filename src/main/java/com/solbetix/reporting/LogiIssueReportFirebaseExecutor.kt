/*
 * Serves as the reporter's Executor on Firebase Crashlytics: messages become log lines kept with
 * later reports, and both Error and Exception are recorded as non-fatal reports.
 */
package com.solbetix.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogiIssueReportFirebaseExecutor : LogicIssuesReporter.Executor {
    override fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun send(exception: Error) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun send(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
