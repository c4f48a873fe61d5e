/*
 * Room database offering DAOs for the shared sessions table, question answers and three deprecated
 * tables. getInstance builds one process-wide instance on first use and then returns the cached
 * one. clear empties all five tables in turn.
 */
package com.solbetix.sessions_storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solbetix.sessions_storage.activeSession.ActiveSessionEntityDao
import com.solbetix.sessions_storage.data.AllSessionsDao
import com.solbetix.sessions_storage.data.QuestionAnswersDao
import com.solbetix.sessions_storage.migrations.Migrations
import com.solbetix.sessions_storage.testSession.TestSessionEntityDao

abstract class ApplicationDatabase : RoomDatabase() {

    abstract fun allSessionsDao(): AllSessionsDao
    abstract fun questionAnswersDao(): QuestionAnswersDao

    @Deprecated("Deprecated table")
    abstract fun testSessionEntityDao(): TestSessionEntityDao
    @Deprecated("Deprecated table")
    abstract fun practiceSessionsEntityDao(): PracticeSessionsEntityDao
    @Deprecated("Deprecated table")
    abstract fun activeSessionEntityDao(): ActiveSessionEntityDao

    fun clear() {
        testSessionEntityDao().deleteAllRecords()
        practiceSessionsEntityDao().deleteAllRecords()
        activeSessionEntityDao().deleteAllActiveSessions()
        allSessionsDao().deleteAllRecords()
        questionAnswersDao().deleteAllRecords()
    }

    companion object {

        private var INSTANCE: ApplicationDatabase? = null

        @Synchronized
        fun getInstance(context: Context): ApplicationDatabase {

            // Only the first call builds the database. Passing applicationContext keeps the
            // singleton from holding on to an Activity.
            if (INSTANCE == null) {
                synchronized(ApplicationDatabase::class) {
                    // Room runs these migrations in version order when it opens an older
                    // OCAJavaTest.db. A gap in the chain makes Room fail to open the file.
                    INSTANCE = Room.databaseBuilder(context.applicationContext,
                        ApplicationDatabase::class.java,
                        "OCAJavaTest.db")
                        .addMigrations(Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3)
                        .addMigrations(Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5)
                        .addMigrations(Migrations.MIGRATION_5_6)
                        .addMigrations(Migrations.MIGRATION_6_7)
                        .addMigrations(Migrations.MIGRATION_7_8)
                        .build()
                }
            }
            // INSTANCE is a mutable property, so Kotlin cannot smart-cast it. The elvis throw only
            // satisfies the non-null return type.
            return INSTANCE ?: throw NullPointerException()
        }
    }

}
