/*
 * Wipes the user's progress by clearing the local database first and then deleting the signed-in
 * user's document in the Firestore "users" collection. Firestore failures are reported and logged
 * rather than thrown.
 */
package com.solbetix.application_settings.interactors

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.solbetix.reporting.LogicIssuesReporter
import com.solbetix.sessions_storage.ApplicationDatabase
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class ResetProgressUseCase @Inject constructor(
        private val context: Context,
        private val logicIssuesReporter: LogicIssuesReporter) {

    /**
     * Read once, on first use, and kept for the life of this instance, so a later sign-in or
     * sign-out is not seen here. It is empty when nobody is signed in.
     */
    private val userId by lazy {
        FirebaseAuth.getInstance()?.currentUser?.uid ?: ""
    }

    /**
     * Built anew on each read from the cached userId.
     */
    private val document: DocumentReference
        get() = FirebaseFirestore.getInstance().collection("users").document(userId)

    suspend fun execute() {
        val db = ApplicationDatabase.getInstance(context)
        db.clear()
        // Without a signed-in user there is no remote copy, and an empty id is no valid document.
        if (userId.isEmpty()) return

        try {
            document.delete().await()
        } catch (e: FirebaseFirestoreException) {
            logicIssuesReporter.reportException(e)
            Log.e("ResetProgress", e.message, e)
        }
    }
}
