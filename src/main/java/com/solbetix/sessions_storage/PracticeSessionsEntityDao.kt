/*
 * Room DAO for the PracticeSessions table: read every row, or delete every row. Both are blocking
 * calls.
 */
package com.solbetix.sessions_storage

import androidx.room.Dao
import androidx.room.Query
import com.solbetix.sessions_storage.domain.PracticeSessionsEntity

@Dao
interface PracticeSessionsEntityDao {

    @Query("SELECT * FROM PracticeSessions")
    fun allSessions(): List<PracticeSessionsEntity>

    @Query("DELETE FROM PracticeSessions")
    fun deleteAllRecords()
}
