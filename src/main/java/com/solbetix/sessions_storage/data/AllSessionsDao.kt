/*
 * Room queries on all_sessions: inserts, newest-first listings as a List or as LiveData, lookups
 * by type, subtype, id or creation time, and a full wipe. The List and entity methods query on the
 * calling thread, while the LiveData ones re-emit when the table changes.
 */
package com.solbetix.sessions_storage.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.solbetix.sessions_storage.domain.AllSessionsEntity
import com.solbetix.sessions_storage.domain.SessionTypes

@Dao
interface AllSessionsDao {

    /**
     * REPLACE overwrites any row that already has the same id, and the returned array holds one
     * row id per passed session, in order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSessions(vararg sessions: AllSessionsEntity): Array<Long>

    @Query("SELECT * FROM all_sessions ORDER BY createdMilliseconds DESC")
    fun allSessionsSync(): List<AllSessionsEntity>

    @Query("SELECT * FROM all_sessions ORDER BY createdMilliseconds DESC")
    fun allSessions(): LiveData<List<AllSessionsEntity>>

    @Query("DELETE FROM all_sessions")
    fun deleteAllRecords()

    @Query("SELECT * FROM all_sessions WHERE type = :sessionType")
    fun allSessions(sessionType: String): List<AllSessionsEntity>

    /**
     * Has no ORDER BY or LIMIT, so when several rows match, the entity returned is whichever row
     * the query reads first.
     */
    @Query("SELECT * FROM all_sessions WHERE type = :sessionType AND subType = :sessionSubType")
    fun lastConcreteSession(sessionType: String, sessionSubType: String): AllSessionsEntity?

    @Query("SELECT * FROM all_sessions WHERE id = :sessionId")
    fun findSession(sessionId: Int): AllSessionsEntity?

    @Query("SELECT * FROM all_sessions WHERE type = :sessionType ORDER BY id DESC LIMIT 1")
    fun lastSession(sessionType: String): AllSessionsEntity?

    @Query("SELECT * FROM all_sessions WHERE type = :sessionType ORDER BY id DESC LIMIT 1")
    fun observeLastSession(sessionType: String): LiveData<AllSessionsEntity?>

    /**
     * The default argument selects Test sessions, and isCompleted is compared with 1 because Room
     * stores a Boolean as an integer.
     */
    @Query("SELECT * FROM all_sessions WHERE type = :sessionType AND isCompleted = 1")
    fun allCompletedTestSessions(sessionType: String = SessionTypes.Test.name): List<AllSessionsEntity>

    @Query("SELECT * FROM all_sessions WHERE createdMilliseconds = :creationTime")
    fun findExistingSession(creationTime: Long): AllSessionsEntity?

}
