package com.example.dashboard.feature.sync.data

import com.example.dashboard.domain.TestSessionDbFirebase
import com.example.test_session.data.TestSessionsDataSource
import com.example.test_session.utils.toTestingSession
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.sessions_storage.testSession.TestSessionEntity
import com.solbetix.sessions_storage.utils.convertNewFormat
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

/**
 * Reads from and saves to the old "testSessions" subcollection, in the old document shape.
 */
class TestSessionsFirebaseOldFormatDataSource : TestSessionsDataSource {

    /**
     * Read once, on first use, and cached for this instance; later sign-in changes are not seen.
     */
    private val userId: String by lazy {
        val currentUser = FirebaseAuth.getInstance().currentUser
        currentUser?.uid ?: ""
    }

    override suspend fun allSessions(): List<TestingSession> {
        val db = FirebaseFirestore.getInstance()
        // Each old document's sessionJson, takingTime and percents feed the rebuilt entity; a
        // failed query throws from await.
        val sessions = db.collection("users")
            .document(userId).collection("testSessions")
            .get().await().mapNotNull { it?.toObject(TestSessionDbFirebase::class.java) }
            .map {
                // Old-format records are rebuilt as entities and converted to the new format
                TestSessionEntity(
                    sessionJson = it.sessionJson,
                    takingTimeMilliseconds = it.takingTime,
                    percentsResult = it.percents
                ).convertNewFormat().toTestingSession()
            }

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
        // Saved where allSessions of this class reads, so the next sync finds them.
        db.collection("users")
            .document(userId).collection("testSessions")
            .add(TestSessionDbFirebase(testSession.id, testSession.percentsResult, testSession.startTimeMilliseconds, Gson().toJson(testSession))).await()
        // Always -1; a failed add throws from await, and the generated id is not a number.
        return -1
    }

    override suspend fun getSessionWithId(id: Int): TestingSession {
        TODO("Not yet implemented")
    }

}
