/*
 * The data class bundling every list read by the collector use case together with the answered
 * question ids, so the whole export can be serialised to JSON by Gson in one call.
 */
package com.solbetix.application_settings.feature.sendProgress.domain

import com.solbetix.sessions_storage.activeSession.ActiveSessionEntity
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.PracticeSessionsEntity
import com.solbetix.sessions_storage.testSession.TestSessionEntity
import com.solbetix.user_progress.domain.AnsweredQuestionIds

/**
 * activeSession is the only nullable field, and Gson leaves it out of the JSON when it is null;
 * any of the lists may simply be empty.
 */
data class DatabaseSnapshotSessions(
    val testSessions: List<TestSessionEntity>,
    val activeSession: ActiveSessionEntity?,
    val practiceSessions: List<PracticeSessionsEntity>,
    val newFormatSessions: List<AllSessionsEntity>,
    val answeredQuestionIds: AnsweredQuestionIds
)
