package com.solbetix.sessions_storage.domain

import androidx.room.Entity

@Entity(tableName = "all_sessions", primaryKeys = ["id"])
data class AllSessionsEntity(
        var contentJson: String = "",
        var type: String = "", // Use SessionTypes
        var subType: String = "",
        var createdMilliseconds: Long = 0,
        var lastUpdatedMilliseconds: Long = 0,
        var isCompleted: Boolean = false,
        var version: Int = 1,
        var id: Int = 0
)
