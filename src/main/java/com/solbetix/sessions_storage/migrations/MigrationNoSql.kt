/*
 * Runs a one-time batch that copies legacy records into the combined sessions storage, guarded by
 * a boolean flag in the default SharedPreferences. execute first checks the flag. It then builds
 * one migration per legacy source, all sharing the same AllSessionsDao, and runs them in list
 * order. The flag is set only after the loop completes.
 */
package com.solbetix.sessions_storage.migrations

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.solbetix.content.data.ContentRepository
import com.solbetix.sessions_storage.ApplicationDatabase
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.domain.FlashCardSession
import com.solbetix.sessions_storage.migrations.nosql.MigrationFlashcards
import com.solbetix.sessions_storage.migrations.nosql.MigrationPracticeSessions
import com.solbetix.sessions_storage.migrations.nosql.MigrationSource
import com.solbetix.sessions_storage.migrations.nosql.MigrationTestSessions

/*
    Copies test sessions, practice sessions and flashcards from the old
    data sources into the AllSessions table of RoomDB. Runs only once.
 */
class MigrationNoSql(
    private val context: Context,
    private val oldDataSources: OldDataSources
) {

    /**
     * Changing this key makes getBoolean fall back to false, so the migration would run again.
     */
    private val key: String = "DidMigrateNoSQL_v2"
    private val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The flag reads false when the key is absent, and writes use apply, so the value is persisted
     * asynchronously.
     */
    private var didExecuted: Boolean
        get() = preference.getBoolean(key,false)
        set(value) = preference.edit().putBoolean(key,value).apply()

    suspend fun execute() {
        if (didExecuted) return
        val database = ApplicationDatabase.getInstance(context)
        val dao: AllSessionsDao = database.allSessionsDao()
        val migrations = listOf<MigrationSource>(MigrationTestSessions(dao, oldDataSources, ContentRepository.getInstance(context)),
                MigrationPracticeSessions(dao,oldDataSources,
                        ContentRepository.getInstance(context)),
                MigrationFlashcards(dao, FlashCardSession(context)))

        migrations.forEach {
            it.migrateNewFormat()
        }
        // The flag is set last, so if any migration throws, it stays false and the whole batch,
        // including sources already copied, runs again on the next call.
        didExecuted = true
    }
}
