/*
 * Passes exceptions and plain messages to an injected Executor, which decides where reports are
 * actually sent.
 */
package com.solbetix.reporting

import javax.inject.Inject

class LogicIssuesReporter @Inject constructor(private val executor: Executor) {

    fun reportException(exception: Exception) {
        executor.send(exception)
    }

    fun reportIssueWithMessage(message: String) {
        executor.logMessage(message)
        // The message is logged and then wrapped in a NotImplementedError, so it is also recorded
        // as an issue through the Error overload.
        executor.send(NotImplementedError(message))
    }

    interface Executor {

        fun logMessage(message: String)

        fun send(exception: Error)

        fun send(exception: Exception)
    }
}
