/*
 * Room DAO for ActiveTestSession: read at most one saved session, which is null when there is
 * none, or delete all of them.
 */
package com.solbetix.sessions_storage.activeSession

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ActiveSessionEntityDao {

    @Query("SELECT * FROM ActiveTestSession LIMIT 1")
    fun savedSession(): ActiveSessionEntity?

    @Query("DELETE FROM ActiveTestSession")
    fun deleteAllActiveSessions()
}
