/*
 * Reads and saves the signed-in user's test sessions in the Firestore subcollection
 * users/{uid}/allSessions. The user id is looked up once from FirebaseAuth and shared by both
 * working methods. Reads turn each stored AllSessionsEntity into a TestingSession, and saves add a
 * new document with a generated id.
 */
package com.example.dashboard.feature.sync.data

import com.example.test_session.data.TestSessionsDataSource
import com.example.test_session.utils.toTestingSession
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.sessions_storage.utils.toAllSessionEntity
import kotlinx.coroutines.tasks.await

class TestSessionsFirebaseNewFormatDataSource : TestSessionsDataSource {

    /**
     * Resolved on first access and then kept for this object's lifetime, so a later sign-in or
     * sign-out is not picked up.
     */
    private val userId: String by lazy {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.uid ?: ""
    }

    override suspend fun allSessions(): List<TestingSession> {
        val db = FirebaseFirestore.getInstance()
        // await suspends until the query ends and throws if it fails; mapNotNull skips null
        // conversions.
        val sessions = db.collection("users")
            .document(userId).collection("allSessions")
            .get().await().mapNotNull { it?.toObject(AllSessionsEntity::class.java) }
            .map { it.toTestingSession() }

        return sessions
    }

    override suspend fun allCompletedTestSessions(): List<TestingSession> {
        TODO("Not yet implemented")
    }

    override suspend fun lastSession(): TestingSession {
        TODO("Not yet implemented")
    }

    override suspend fun lastSessionLight(): TestingSession {
        TODO("Not yet implemented")
    }

    override suspend fun saveSession(testSession: TestingSession): Long {
        val db = FirebaseFirestore.getInstance()
        // Writes to the same path that allSessions reads.
        db.collection("users")
            .document(userId).collection("allSessions")
            .add(testSession.toAllSessionEntity()).await()
        // Always -1; a failed add throws from await, and the generated id is not a number.
        return -1
    }

    override suspend fun getSessionWithId(id: Int): TestingSession {
        TODO("Not yet implemented")
    }

}
