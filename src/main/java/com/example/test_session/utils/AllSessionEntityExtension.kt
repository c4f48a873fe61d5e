/*
 * Parses a stored row's JSON into a TestingSession, then copies the row's id and completion flag,
 * replacing any parsed values.
 */
package com.example.test_session.utils

import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.TestingSession

fun AllSessionsEntity.toTestingSession(): TestingSession {
    val testingSession = TestingSession.deserialise(contentJson)
    testingSession.id = id
    testingSession.isCompleted = isCompleted
    return testingSession
}
