/*
 * Room database implementation for five tables: TestSessions, PracticeSessions, ActiveTestSession,
 * AllSessions and QuestionAnswers. createOpenHelper installs a RoomOpenHelper delegate, and Room
 * calls its hooks when the file is created, opened or migrated. Those hooks create, drop and
 * validate the schema at version 8, and record the schema hash in room_master_table.
 * createInvalidationTracker watches the same five tables, and clearAllTables empties them in one
 * transaction, so any schema change must be reflected in every one of these lists. Each DAO
 * accessor creates its implementation lazily, once per database instance, passing this object in.
 */
package com.solbetix.sessions_storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solbetix.sessions_storage.activeSession.ActiveSessionEntityDao;
import com.solbetix.sessions_storage.activeSession.ActiveSessionEntityDao_Impl;
import com.solbetix.sessions_storage.data.AllSessionsDao;
import com.solbetix.sessions_storage.data.AllSessionsDao_Impl;
import com.solbetix.sessions_storage.data.QuestionAnswersDao;
import com.solbetix.sessions_storage.data.QuestionAnswersDao_Impl;
import com.solbetix.sessions_storage.testSession.TestSessionEntityDao;
import com.solbetix.sessions_storage.testSession.TestSessionEntityDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
    // Volatile so that the unlocked null check in an accessor sees a fully constructed DAO
    // published by another thread.
    private volatile TestSessionEntityDao _testSessionEntityDao;

    private volatile PracticeSessionsEntityDao _practiceSessionsEntityDao;

    private volatile ActiveSessionEntityDao _activeSessionEntityDao;

    private volatile AllSessionsDao _allSessionsDao;

    private volatile QuestionAnswersDao _questionAnswersDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 8 is the schema version; Room compares it with the version stored in the file to decide
        // whether migrations must run.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each table's columns, types and NOT NULL flags must match the TableInfo built in
                // onValidateSchema exactly, or opening an existing file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TestSessions` (`TestSessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `HasAnswerIds` INTEGER NOT NULL, `UserSession` TEXT NOT NULL, `TestTakingTime` INTEGER NOT NULL, `Percents` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeSessions` (`SelectionType` TEXT NOT NULL, `IdSection` TEXT NOT NULL, `QuestionIds` TEXT NOT NULL, `AnsweredIds` TEXT NOT NULL, `CorrectAnswersCount` INTEGER NOT NULL, `WrongAnswersCount` INTEGER NOT NULL, `StoppedQuestion` INTEGER NOT NULL, `CreationTime` INTEGER NOT NULL, `IsCompleted` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveTestSession` (`Responses` TEXT NOT NULL, `QuestionsIds` TEXT NOT NULL, `StoppedQuestionIndex` INTEGER NOT NULL, `TotalTime` INTEGER NOT NULL, `StartingTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AllSessions` (`ContentJson` TEXT NOT NULL, `Type` TEXT NOT NULL, `SubType` TEXT NOT NULL, `CreateMilliseconds` INTEGER NOT NULL, `LastUpdatedMilliseconds` INTEGER NOT NULL, `IsCompleted` INTEGER NOT NULL, `Version` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Unlike the other tables, QuestionAnswers has no autoincrement id. Its key is
                // AnsweredAtTime, so two answers carrying the same time value cannot be stored as
                // separate rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionAnswers` (`ContentJson` TEXT NOT NULL, `Version` INTEGER NOT NULL, `AnsweredAtTime` INTEGER NOT NULL, PRIMARY KEY(`AnsweredAtTime`))");
                // room_master_table holds a single row with the schema identity hash. The value
                // written here must equal the first hash passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d4b09f3bbe4bd6fc05a695bbbdabc13')");
            }

            // Used for destructive migration: drops all five entity tables, then notifies each
            // registered callback. The callback loop is skipped when mCallbacks is null.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `TestSessions`");
                _db.execSQL("DROP TABLE IF EXISTS `PracticeSessions`");
                _db.execSQL("DROP TABLE IF EXISTS `ActiveTestSession`");
                _db.execSQL("DROP TABLE IF EXISTS `AllSessions`");
                _db.execSQL("DROP TABLE IF EXISTS `QuestionAnswers`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Forwards first-time creation to each registered callback, in list order.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, so both see the opened connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any FTS sync triggers before migration steps alter the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs re-creating after migration; the tracker below declares no shadow
            // tables and no views.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table's expected shape with the shape read from the file, in the order
            // TestSessions, PracticeSessions, ActiveTestSession, AllSessions, QuestionAnswers. It
            // returns at the first mismatch, with a message naming the table, its entity class,
            // and both the expected and the found description.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTestSessions = new HashMap<String, TableInfo.Column>(5);
                // The boolean marks the column NOT NULL. The following number is the column's
                // position in the primary key: 1 for the key column, 0 for all others.
                _columnsTestSessions.put("TestSessionId", new TableInfo.Column("TestSessionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTestSessions.put("HasAnswerIds", new TableInfo.Column("HasAnswerIds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTestSessions.put("UserSession", new TableInfo.Column("UserSession", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTestSessions.put("TestTakingTime", new TableInfo.Column("TestTakingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTestSessions.put("Percents", new TableInfo.Column("Percents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The foreign key and index sets are empty, so any index or foreign key present in
                // the file makes equals fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTestSessions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTestSessions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTestSessions = new TableInfo("TestSessions", _columnsTestSessions, _foreignKeysTestSessions, _indicesTestSessions);
                // Reads the live table's actual columns, foreign keys and indices from the open
                // database.
                final TableInfo _existingTestSessions = TableInfo.read(_db, "TestSessions");
                if (!_infoTestSessions.equals(_existingTestSessions)) {
                    return new RoomOpenHelper.ValidationResult(false, "TestSessions(com.solbetix.sessions_storage.testSession.TestSessionEntity).\n"
                            + " Expected:\n" + _infoTestSessions + "\n"
                            + " Found:\n" + _existingTestSessions);
                }
                final HashMap<String, TableInfo.Column> _columnsPracticeSessions = new HashMap<String, TableInfo.Column>(10);
                _columnsPracticeSessions.put("SelectionType", new TableInfo.Column("SelectionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("IdSection", new TableInfo.Column("IdSection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("QuestionIds", new TableInfo.Column("QuestionIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("AnsweredIds", new TableInfo.Column("AnsweredIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("CorrectAnswersCount", new TableInfo.Column("CorrectAnswersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("WrongAnswersCount", new TableInfo.Column("WrongAnswersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("StoppedQuestion", new TableInfo.Column("StoppedQuestion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("CreationTime", new TableInfo.Column("CreationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPracticeSessions.put("IsCompleted", new TableInfo.Column("IsCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id comes last in the CREATE statement, but the order of puts does not matter
                // because columns are matched by name.
                _columnsPracticeSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeSessions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPracticeSessions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPracticeSessions = new TableInfo("PracticeSessions", _columnsPracticeSessions, _foreignKeysPracticeSessions, _indicesPracticeSessions);
                final TableInfo _existingPracticeSessions = TableInfo.read(_db, "PracticeSessions");
                if (!_infoPracticeSessions.equals(_existingPracticeSessions)) {
                    return new RoomOpenHelper.ValidationResult(false, "PracticeSessions(com.solbetix.sessions_storage.domain.PracticeSessionsEntity).\n"
                            + " Expected:\n" + _infoPracticeSessions + "\n"
                            + " Found:\n" + _existingPracticeSessions);
                }
                final HashMap<String, TableInfo.Column> _columnsActiveTestSession = new HashMap<String, TableInfo.Column>(6);
                _columnsActiveTestSession.put("Responses", new TableInfo.Column("Responses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveTestSession.put("QuestionsIds", new TableInfo.Column("QuestionsIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveTestSession.put("StoppedQuestionIndex", new TableInfo.Column("StoppedQuestionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveTestSession.put("TotalTime", new TableInfo.Column("TotalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveTestSession.put("StartingTime", new TableInfo.Column("StartingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsActiveTestSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActiveTestSession = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActiveTestSession = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActiveTestSession = new TableInfo("ActiveTestSession", _columnsActiveTestSession, _foreignKeysActiveTestSession, _indicesActiveTestSession);
                final TableInfo _existingActiveTestSession = TableInfo.read(_db, "ActiveTestSession");
                if (!_infoActiveTestSession.equals(_existingActiveTestSession)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActiveTestSession(com.solbetix.sessions_storage.activeSession.ActiveSessionEntity).\n"
                            + " Expected:\n" + _infoActiveTestSession + "\n"
                            + " Found:\n" + _existingActiveTestSession);
                }
                // Eight columns, matching the AllSessions CREATE statement; id is the sole key
                // column.
                final HashMap<String, TableInfo.Column> _columnsAllSessions = new HashMap<String, TableInfo.Column>(8);
                _columnsAllSessions.put("ContentJson", new TableInfo.Column("ContentJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("Type", new TableInfo.Column("Type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("SubType", new TableInfo.Column("SubType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("CreateMilliseconds", new TableInfo.Column("CreateMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("LastUpdatedMilliseconds", new TableInfo.Column("LastUpdatedMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("IsCompleted", new TableInfo.Column("IsCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAllSessions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAllSessions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAllSessions = new TableInfo("AllSessions", _columnsAllSessions, _foreignKeysAllSessions, _indicesAllSessions);
                final TableInfo _existingAllSessions = TableInfo.read(_db, "AllSessions");
                if (!_infoAllSessions.equals(_existingAllSessions)) {
                    return new RoomOpenHelper.ValidationResult(false, "AllSessions(com.solbetix.sessions_storage.domain.AllSessionsEntity).\n"
                            + " Expected:\n" + _infoAllSessions + "\n"
                            + " Found:\n" + _existingAllSessions);
                }
                final HashMap<String, TableInfo.Column> _columnsQuestionAnswers = new HashMap<String, TableInfo.Column>(3);
                _columnsQuestionAnswers.put("ContentJson", new TableInfo.Column("ContentJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionAnswers.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Key position 1 matches PRIMARY KEY(`AnsweredAtTime`) in createAllTables.
                _columnsQuestionAnswers.put("AnsweredAtTime", new TableInfo.Column("AnsweredAtTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionAnswers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestionAnswers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionAnswers = new TableInfo("QuestionAnswers", _columnsQuestionAnswers, _foreignKeysQuestionAnswers, _indicesQuestionAnswers);
                final TableInfo _existingQuestionAnswers = TableInfo.read(_db, "QuestionAnswers");
                if (!_infoQuestionAnswers.equals(_existingQuestionAnswers)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuestionAnswers(com.solbetix.sessions_storage.domain.QuestionAnswersEntity).\n"
                            + " Expected:\n" + _infoQuestionAnswers + "\n"
                            + " Found:\n" + _existingQuestionAnswers);
                }
                // Reached only when all five tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5d4b09f3bbe4bd6fc05a695bbbdabc13", "aedda1c727ef9f2b8498b5be7cbb58cd");
        // Takes the context and file name from the Room configuration; a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The configured helper factory builds the connection helper, which invokes the callback
        // above whenever it opens the database.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views, so only the
        // five listed tables trigger change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TestSessions","PracticeSessions","ActiveTestSession","AllSessions","QuestionAnswers");
    }

    @Override
    public void clearAllTables() {
        // Prevents the blocking deletes and VACUUM from running on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes commit together. If one throws, setTransactionSuccessful is skipped
            // and none of them is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TestSessions`");
            _db.execSQL("DELETE FROM `PracticeSessions`");
            _db.execSQL("DELETE FROM `ActiveTestSession`");
            _db.execSQL("DELETE FROM `AllSessions`");
            _db.execSQL("DELETE FROM `QuestionAnswers`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws. The FULL WAL checkpoint then copies logged pages
            // into the main database file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TestSessionEntityDao testSessionEntityDao() {
        // Once the DAO exists, it is returned without taking the lock.
        if (_testSessionEntityDao != null) {
            return _testSessionEntityDao;
        } else {
            synchronized(this) {
                // Checking again under the lock stops two threads that both saw null from building
                // two instances.
                if(_testSessionEntityDao == null) {
                    _testSessionEntityDao = new TestSessionEntityDao_Impl(this);
                }
                return _testSessionEntityDao;
            }
        }
    }

    @Override
    public PracticeSessionsEntityDao practiceSessionsEntityDao() {
        // Same lazy, double-checked creation as testSessionEntityDao, applied to the practice
        // sessions DAO.
        if (_practiceSessionsEntityDao != null) {
            return _practiceSessionsEntityDao;
        } else {
            synchronized(this) {
                if(_practiceSessionsEntityDao == null) {
                    _practiceSessionsEntityDao = new PracticeSessionsEntityDao_Impl(this);
                }
                return _practiceSessionsEntityDao;
            }
        }
    }

    @Override
    public ActiveSessionEntityDao activeSessionEntityDao() {
        // Lock-free fast path for the active session DAO, then a locked second check on first use.
        if (_activeSessionEntityDao != null) {
            return _activeSessionEntityDao;
        } else {
            synchronized(this) {
                if(_activeSessionEntityDao == null) {
                    _activeSessionEntityDao = new ActiveSessionEntityDao_Impl(this);
                }
                return _activeSessionEntityDao;
            }
        }
    }

    @Override
    public AllSessionsDao allSessionsDao() {
        // Lock-free fast path for the all-sessions DAO, then a locked second check on first use.
        if (_allSessionsDao != null) {
            return _allSessionsDao;
        } else {
            synchronized(this) {
                if(_allSessionsDao == null) {
                    _allSessionsDao = new AllSessionsDao_Impl(this);
                }
                return _allSessionsDao;
            }
        }
    }

    @Override
    public QuestionAnswersDao questionAnswersDao() {
        // Lock-free fast path for the question answers DAO, then a locked second check on first
        // use.
        if (_questionAnswersDao != null) {
            return _questionAnswersDao;
        } else {
            synchronized(this) {
                if(_questionAnswersDao == null) {
                    _questionAnswersDao = new QuestionAnswersDao_Impl(this);
                }
                return _questionAnswersDao;
            }
        }
    }
}
