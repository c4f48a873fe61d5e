/*
 * Room row for the older activeSession table: a session's question ids, user responses, stopped
 * index and timings; an id left at 0 makes Room generate one on insert.
 */
package com.solbetix.sessions_storage.activeSession

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.solbetix.content.domain.UserResponse

@Entity(tableName = "activeSession")
@Deprecated("You should use AllSessionsEntity")
class ActiveSessionEntity(

        var userResponses: List<UserResponse> = emptyList(),
        var questionIds: List<Int> = emptyList(),
        var stoppedQuestionIndex: Int = 0,
        var totalTime: Long = 0,
        var startingTime: Long = 0,
        @PrimaryKey(autoGenerate = true) var id: Int = 0
)
