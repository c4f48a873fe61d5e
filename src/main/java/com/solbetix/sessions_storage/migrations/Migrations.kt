/*
 * Holds the Room schema migrations for each step from version 1 to version 8, each one running raw
 * SQL in migrate. When registered with Room, they run one after another in ascending order. Each
 * step therefore assumes the schema left by the previous one, and its CREATE statements must match
 * the tables Room validates after upgrading.
 */
package com.solbetix.sessions_storage.migrations

import android.database.sqlite.SQLiteException

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrations {
    companion object {
        /**
         * Drops TestTakingTable without copying its rows, then creates the new TestSessions table.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS TestTakingTable")
                database.execSQL("CREATE TABLE IF NOT EXISTS `TestSessions` (`TestSessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`UserSession` TEXT NOT NULL, " +
                        "`TestTakingTime` INTEGER NOT NULL, " +
                        "`Percents` INTEGER NOT NULL)")
            }
        }
        /**
         * The empty migration still gives Room a path from 2 to 3, so the upgrade does not fail
         * for lack of one.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes between versions 2 and 3
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Errors are ignored so this step works whether or not the column already exists;
                // the column added here is nullable, which is why the table is rebuilt below.
                try {
                    database.execSQL("ALTER TABLE TestSessions ADD COLUMN HasAnswerIds INTEGER DEFAULT 0")
                } catch (e: SQLiteException) {
                }
                try {
                    // If TestSessions is missing, the rename fails quietly, and the copy below
                    // then fails on the absent tmp table and is skipped.
                    database.execSQL("ALTER TABLE TestSessions RENAME TO tmp")
                } catch (e: SQLiteException) {
                }
                // Recreated so that HasAnswerIds is declared NOT NULL, which the ADD COLUMN above
                // did not do.
                database.execSQL("CREATE TABLE IF NOT EXISTS `TestSessions` (`TestSessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `HasAnswerIds` INTEGER NOT NULL," +
                        " `UserSession` TEXT NOT NULL," +
                        " `TestTakingTime` INTEGER NOT NULL," +
                        " `Percents` INTEGER NOT NULL)")
                // Copies the rows back and then drops tmp; if the insert fails, tmp is left in
                // place and its rows are not copied.
                try {
                    database.execSQL("INSERT INTO `TestSessions`(TestSessionId, UserSession, TestTakingTime, Percents, HasAnswerIds) " +
                            "SELECT TestSessionId, UserSession, TestTakingTime, Percents, HasAnswerIds FROM tmp")
                    database.execSQL("DROP TABLE IF EXISTS tmp")
                } catch (e:SQLiteException) {
                }

                database.execSQL("CREATE TABLE IF NOT EXISTS `PracticeSessions` (" +
                        "`SelectionType` TEXT NOT NULL, " +
                        "`IdSection` TEXT NOT NULL, " +
                        "`QuestionIds` TEXT NOT NULL, " +
                        "`AnsweredIds` TEXT NOT NULL, " +
                        "`CorrectAnswersCount` INTEGER NOT NULL, " +
                        "`WrongAnswersCount` INTEGER NOT NULL, " +
                        "`StoppedQuestion` INTEGER NOT NULL, " +
                        "`CreationTime` INTEGER NOT NULL, " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // UserAnswers is dropped without migrating its data.
                database.execSQL("DROP TABLE IF EXISTS UserAnswers")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ActiveTestSession` (`Responses` TEXT NOT NULL, `QuestionsIds` TEXT NOT NULL, `StoppedQuestionIndex` INTEGER NOT NULL, `TotalTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT 0 gives existing rows a value, since SQLite rejects adding a NOT NULL
                // column that has no default.
                database.execSQL("ALTER TABLE PracticeSessions ADD COLUMN IsCompleted INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ActiveTestSession ADD COLUMN StartingTime INTEGER NOT NULL DEFAULT 0")
            }
        }
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only the empty table is created here; rows are copied into it later by
                // MigrationNoSql, outside Room's migration.
                database.execSQL("CREATE TABLE IF NOT EXISTS `AllSessions` (`ContentJson` TEXT NOT NULL, `Type` TEXT NOT NULL, `SubType` TEXT NOT NULL, `CreateMilliseconds` INTEGER NOT NULL, `LastUpdatedMilliseconds` INTEGER NOT NULL, `IsCompleted` INTEGER NOT NULL, `Version` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
        }
        val MIGRATION_7_8 = object : Migration(7,8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // AnsweredAtTime is the primary key, so two answers stored with the same time
                // value conflict.
                database.execSQL("CREATE TABLE IF NOT EXISTS `QuestionAnswers` (`ContentJson` TEXT NOT NULL, `Version` INTEGER NOT NULL, `AnsweredAtTime` INTEGER NOT NULL, PRIMARY KEY(`AnsweredAtTime`))")
            }
        }
    }
}
