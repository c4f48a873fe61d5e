/*
 * Runs the progress sync, then the old-format and new-format session syncs in that order; an
 * exception from any step stops the later ones.
 */
package com.example.dashboard.interactors

import com.google.firebase.firestore.FirebaseFirestoreException

import javax.inject.Inject
import javax.inject.Named

class FirebaseToLocalSyncUseCase @Inject constructor(
    private val userProgressSync: FirebaseUserProgressSyncUseCase,
    @Named("OldTestSessions") private val testSessionOldFormatSync: FirebaseTestSessionsSyncUseCase,
    @Named("NewTestSessions") private val testSessionNewFormatSync: FirebaseTestSessionsSyncUseCase
) {

    @Throws(FirebaseFirestoreException::class)
    suspend fun sync() {
        userProgressSync.sync()
        testSessionOldFormatSync.sync()
        testSessionNewFormatSync.sync()
    }
}
