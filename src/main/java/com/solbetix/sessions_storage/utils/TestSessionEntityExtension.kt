package com.solbetix.sessions_storage.utils

import com.google.gson.Gson
import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.SessionTypes
import com.solbetix.sessions_storage.domain.TestingSession
import com.solbetix.sessions_storage.testSession.TestSessionEntity

/**
 * Maps a legacy entity to the new format. The stored JSON string becomes fileName, the taking time
 * becomes timeStamp, and the session is always marked completed.
 */
fun TestSessionEntity.convertNewFormat(): AllSessionsEntity {

    return AllSessionsEntity(
        fileName = sessionJson,
        sessionType = SessionTypes.Test.name,
        category = "",
        timeStamp = takingTimeMilliseconds,
        entityIdReference = 0,
        isCompleted = true
    )

}

fun TestingSession.toAllSessionEntity(): AllSessionsEntity {

    // The whole TestingSession is serialized with Gson into fileName. Its own id is kept, and
    // entityIdReference is -1 here, unlike the 0 used by convertNewFormat.
    val allSessionsEntity =  AllSessionsEntity(
        fileName = Gson().toJson(this),
        sessionType = SessionTypes.Test.name,
        category = "",
        timeStamp = this.startTimeMilliseconds,
        entityIdReference = -1,
        isCompleted = this.isCompleted,
        entityVersion = 1,
        id = this.id
    )

    return allSessionsEntity

}
