/*
 * Runs the Firestore-to-local sync off the main thread and turns its progress into statuses for
 * the screen. sync launches in the ViewModel scope, publishes Executing, waits for the use case on
 * the IO dispatcher, then publishes Success or, on a Firestore failure, Error with the exception
 * message. Every call starts a separate run.
 */
package com.example.dashboard.feature.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dashboard.interactors.FirebaseToLocalSyncUseCase
import com.google.firebase.firestore.FirebaseFirestoreException
import com.solbetix.core.AllDispatchers
import com.solbetix.core.SingleLiveEvent
import com.solbetix.reporting.LogicIssuesReporter
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncFirebaseViewModel @Inject constructor(private val syncUseCase: FirebaseToLocalSyncUseCase,
                                                private val reporter: LogicIssuesReporter
) : ViewModel() {

    // Each status reaches the screen once, so a recreated view does not replay a finished sync.
    val status: MutableLiveData<StatusSyncing> = SingleLiveEvent()

    fun sync() {
        viewModelScope.launch{
            status.value = StatusSyncing.Executing
            try {
                withContext(AllDispatchers.io){
                    syncUseCase.sync()
                }
                status.value = StatusSyncing.Success
            } catch (e: FirebaseFirestoreException) {
                // Falls back to an empty message when the exception has none, and the screen is
                // told before the report is made.
                status.value = StatusSyncing.Error(e.message ?: "")
                reporter.reportException(e)
            }
        }
    }

    sealed class StatusSyncing{
        object Executing : StatusSyncing()
        object Success : StatusSyncing()
        class Error(val message: String) : StatusSyncing()
    }
}
