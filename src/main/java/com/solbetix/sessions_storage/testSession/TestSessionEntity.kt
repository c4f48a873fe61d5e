/*
 * Deprecated legacy test session record holding stored JSON, taking time, percent result, id and
 * an answer-id flag.
 */
package com.solbetix.sessions_storage.testSession

@Deprecated("You should use AllSessionsEntity")
class TestSessionEntity(
    var sessionJson: String = "",
    var takingTimeMilliseconds: Long = -1,
    var percentsResult: Int = -1
) {
    var TestSessionId: Int = 0

    // hasAnswerIds value is true by default.
    var hasAnswerIds: Boolean = true
}
