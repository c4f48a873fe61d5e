package com.solbetix.sessions_storage.utils

import com.google.gson.Gson
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.sessions_storage.testSession.TestSessionEntity

/**
 * Maps a legacy entity to the new format. The stored JSON string becomes contentJson, the taking time
 * becomes createdMilliseconds, and the session is always marked completed.
 */
fun TestSessionEntity.convertNewFormat(): AllSessionsEntity {

    return AllSessionsEntity(
        contentJson = sessionJson,
        type = SessionTypes.Test.name,
        subType = "",
        createdMilliseconds = takingTimeMilliseconds,
        lastUpdatedMilliseconds = 0,
        isCompleted = true
    )

}

fun TestingSession.toAllSessionEntity(): AllSessionsEntity {

    // The whole TestingSession is serialized with Gson into contentJson. Its own id is kept, and
    // lastUpdatedMilliseconds is -1 here, unlike the 0 used by convertNewFormat.
    val allSessionsEntity =  AllSessionsEntity(
        contentJson = Gson().toJson(this),
        type = SessionTypes.Test.name,
        subType = "",
        createdMilliseconds = this.startTimeMilliseconds,
        lastUpdatedMilliseconds = -1,
        isCompleted = this.isCompleted,
        version = 1,
        id = this.id
    )

    return allSessionsEntity

}
