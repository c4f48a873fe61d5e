/*
 * Room queries on the TestSessions table: read all rows as entities, or delete every row.
 */
package com.solbetix.sessions_storage.testSession

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TestSessionEntityDao {

    @Query("SELECT * FROM TestSessions")
    fun allSessions(): List<TestSessionEntity>

    @Query("DELETE FROM TestSessions")
    fun deleteAllRecords()
}
