/*
 * Debug helper that logs each new emission of the sessions list from the app database: first the
 * count, then the type, readable creation date and completion flag of each session.
 */
package com.lorvimex.ocajavatest.debug

import android.app.Application
import android.util.Log
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.utils.extensions.toReadableDate

class DatabaseMonitorChanges(
    private val application: Application
) {
    private val TAG = DatabaseMonitorChanges::class.java.simpleName

    fun start(){
        // observeForever is not tied to any lifecycle, so logging goes on for as long as the
        // process lives once start() is called.
        ApplicationDatabase.getInstance(application)
            .allSessionsDao()
            .allSessions()
            .observeForever{
                Log.d(TAG, "New sessions added: ${it.size}")
                it.forEach {session ->
                    Log.d(TAG, "${session.type}, ${session.createdMilliseconds.toReadableDate()} - ${session.isCompleted}")
                }
            }
    }
}
