/*
 * Stores AllSessionsEntity objects as rows of the AllSessions table in a Room database and reads
 * them back, implementing AllSessionsDao with raw SQL. Writes go through an insert adapter and a
 * delete statement that the constructor builds once and reuses, and each write runs inside a
 * transaction. Reads bind their arguments into a pooled RoomSQLiteQuery, run it with DBUtil.query,
 * and copy each cursor row into a new entity using column indexes looked up by name. Single-row
 * lookups return null when nothing matches and list lookups return an empty list. Two methods
 * instead return LiveData that reruns its query whenever the AllSessions table is invalidated.
 */
package com.solbetix.sessions_storage.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbetix.sessions_storage.domain.AllSessionsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllSessionsDao_Impl implements AllSessionsDao {
  // The database that every query and transaction here runs against. The constructor hands it to
  // both write helpers, so all three share one connection source.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement; each entity passed to insertSessions is bound into it by
  // the bind method below.
  private final EntityInsertionAdapter<AllSessionsEntity> __insertionAdapterOfAllSessionsEntity;

  // Reusable delete-everything statement; deleteAllRecords borrows it with acquire and must hand
  // it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  // Builds both write helpers up front; each compiles its SQL from createQuery only when a
  // statement is first acquired, not here.
  public AllSessionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllSessionsEntity = new EntityInsertionAdapter<AllSessionsEntity>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders line up with bind slots 1 to 8 below, so the column list and the
        // bind calls must change together. OR REPLACE makes a row that clashes on a key or unique
        // constraint overwrite the old one instead of failing. nullif turns an id of 0 into NULL,
        // so an entity whose id is still 0 is inserted without an explicit key value, while any
        // other id is written as given.
        return "INSERT OR REPLACE INTO `AllSessions` (`ContentJson`,`Type`,`SubType`,`CreateMilliseconds`,`LastUpdatedMilliseconds`,`IsCompleted`,`Version`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllSessionsEntity value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getContentJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentJson());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getSubType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubType());
        }
        // The two timestamps go in as longs unchanged; CreateMilliseconds is the column that
        // lastSession, lastConcreteSession and the ordered lists sort on.
        stmt.bindLong(4, value.getCreatedMilliseconds());
        stmt.bindLong(5, value.getLastUpdatedMilliseconds());
        final int _tmp;
        // The flag is stored as 1 or 0. Readers turn it back into a boolean with a nonzero test,
        // and allCompletedTestSessions selects rows by matching the stored 1.
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getVersion());
        // The id goes to slot 8, the nullif argument, so an id of 0 becomes NULL, while for
        // example an id of 7 replaces the row whose key is 7.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in AllSessions is removed, not only those of one type.
        final String _query = "DELETE FROM AllSessions";
        return _query;
      }
    };
  }

  // Inserts or replaces all given entities in one transaction and returns the row id of each, in
  // argument order. For example, two new sessions with id 0 yield an array of the two keys the
  // database assigned.
  @Override
  public Long[] insertSessions(final AllSessionsEntity... sessions) {
    __db.assertNotSuspendingTransaction();
    // A transaction makes the batch atomic: if any single insert throws, none of the rows are
    // kept.
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfAllSessionsEntity.insertAndReturnIdsArrayBox(sessions);
      // Marks the work for commit only after every insert has succeeded; without this,
      // endTransaction would roll the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, which commits or rolls back depending on whether
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRecords() {
    // Refuses to run inside a suspending Room transaction, because this method blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it is returned in the finally block so later calls
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the count of removed rows it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement stays held until the transaction is
      // finished, even when the delete throws.
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  // Returns the newest session whose Type matches the given pattern, or null when none does.
  @Override
  public AllSessionsEntity lastSession(final String type) {
    // LIKE treats % and _ in the argument as wildcards and ignores ASCII case. With DESC and LIMIT
    // 1, rows created at 100 and 250 ms give back the one at 250. A null type binds NULL, which
    // matches no row.
    final String _sql = "SELECT * FROM AllSessions WHERE Type LIKE ? ORDER BY CreateMilliseconds DESC LIMIT 1";
    // Takes a query object from Room's pool, sized for one bind argument; it goes back to the pool
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read, so the copy below does not
      // depend on column order, and a missing column throws at once.
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AllSessionsEntity _result;
      // moveToFirst is false on an empty result, which sends the method to the null branch;
      // because of LIMIT 1 at most one row is ever present.
      if(_cursor.moveToFirst()) {
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        // Any nonzero stored value reads back as true, so a stray 2 would count as completed just
        // like 1.
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The constructor's argument order must match the entity's own field order, the same eight
        // values the insert binds.
        _result = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool, and both steps run even
      // if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as lastSession, but wrapped in LiveData that recomputes the newest matching session
  // each time the AllSessions table changes while it is observed.
  @Override
  public LiveData<AllSessionsEntity> observeLastSession(final String type) {
    final String _sql = "SELECT * FROM AllSessions WHERE Type LIKE ? ORDER BY CreateMilliseconds DESC LIMIT 1";
    // The bound query object is captured by the callable below and reused for every rerun, so it
    // is not released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Registers the AllSessions table with the invalidation tracker; any insert or delete there
    // makes the LiveData run the callable again. The false flag means the query is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AllSessions"}, false, new Callable<AllSessionsEntity>() {
      @Override
      public AllSessionsEntity call() throws Exception {
        // No transaction check is made here: Room runs this callable itself whenever the LiveData
        // needs a fresh value, not the caller.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
          final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
          final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final AllSessionsEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpContentJson;
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final long _tmpCreatedMilliseconds;
            _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
            final long _tmpLastUpdatedMilliseconds;
            _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
          } else {
            _result = null;
          }
          // A null result is delivered to observers as a null value, for example right after
          // deleteAllRecords empties the table.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the callable is garbage collected, because
      // until then any invalidation may need it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the newest session matching both the Type and the SubType patterns, or null. A null
  // for either argument binds NULL, so nothing matches.
  @Override
  public AllSessionsEntity lastConcreteSession(final String type, final String subType) {
    final String _sql = "SELECT * FROM AllSessions WHERE Type LIKE ? AND SubType LIKE ? ORDER BY CreateMilliseconds DESC LIMIT 1";
    // Two bind slots, filled in the order the placeholders appear in the SQL: Type first, then
    // SubType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Moves to the second placeholder; binding both values to slot 1 would leave SubType unbound.
    _argIndex = 2;
    if (subType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AllSessionsEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every session whose Type matches the pattern; the result is empty, not null, when none
  // match or when type is null.
  @Override
  public List<AllSessionsEntity> allSessions(final String type) {
    // With no ORDER BY, row order is whatever SQLite returns, so callers needing creation order
    // should use the ordered queries instead.
    final String _sql = "SELECT * FROM AllSessions WHERE Type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized to the row count, so adding the rows never has to grow it.
      final List<AllSessionsEntity> _result = new ArrayList<AllSessionsEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances and ends the loop
      // when no rows are left; an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final AllSessionsEntity _item;
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a session by its id and returns the first matching row, or null if none matches.
  @Override
  public AllSessionsEntity findSession(final int sessionId) {
    final String _sql = "SELECT * FROM AllSessions WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding; ids are read back with getInt, so they are
    // expected to fit in an int.
    _statement.bindLong(_argIndex, sessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AllSessionsEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a session by its exact creation timestamp. If several rows share that value, the first
  // row the cursor yields is returned.
  @Override
  public AllSessionsEntity findExistingSession(final long createdMs) {
    final String _sql = "SELECT * FROM AllSessions WHERE CreateMilliseconds LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long timestamp is bound as an integer value, so no string conversion happens before the
    // query runs.
    _statement.bindLong(_argIndex, createdMs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AllSessionsEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of every session, sorted by CreateMilliseconds ascending, recomputed whenever
  // the AllSessions table is invalidated.
  @Override
  public LiveData<List<AllSessionsEntity>> allSessions() {
    final String _sql = "SELECT * FROM AllSessions ORDER BY CreateMilliseconds";
    // Zero bind arguments; the query object is still pooled and is kept for as long as the
    // callable below lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AllSessions"}, false, new Callable<List<AllSessionsEntity>>() {
      @Override
      public List<AllSessionsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
          final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
          final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Each rerun builds a new list, so a list already delivered to observers is not changed
          // by a later invalidation.
          final List<AllSessionsEntity> _result = new ArrayList<AllSessionsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllSessionsEntity _item;
            final String _tmpContentJson;
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final long _tmpCreatedMilliseconds;
            _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
            final long _tmpLastUpdatedMilliseconds;
            _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeLastSession, the statement goes back to the pool only when the callable is
      // collected, since every rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of allSessions(): same ascending CreateMilliseconds order, but it runs once on
  // the calling thread and returns a plain list.
  @Override
  public List<AllSessionsEntity> allSessionsSync() {
    final String _sql = "SELECT * FROM AllSessions ORDER BY CreateMilliseconds";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking, so it is rejected inside a suspending transaction just like the other one-shot
    // reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<AllSessionsEntity> _result = new ArrayList<AllSessionsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllSessionsEntity _item;
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists completed sessions of a matching Type, oldest first by CreateMilliseconds; the list is
  // empty when nothing qualifies or when type is null.
  @Override
  public List<AllSessionsEntity> allCompletedTestSessions(final String type) {
    // The insert writes 1 for completed and 0 otherwise, so matching 1 selects exactly the rows
    // stored as completed.
    final String _sql = "SELECT * FROM AllSessions WHERE IsCompleted LIKE 1 AND Type LIKE ? ORDER BY CreateMilliseconds";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "SubType");
      final int _cursorIndexOfCreatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateMilliseconds");
      final int _cursorIndexOfLastUpdatedMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedMilliseconds");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<AllSessionsEntity> _result = new ArrayList<AllSessionsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllSessionsEntity _item;
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final long _tmpCreatedMilliseconds;
        _tmpCreatedMilliseconds = _cursor.getLong(_cursorIndexOfCreatedMilliseconds);
        final long _tmpLastUpdatedMilliseconds;
        _tmpLastUpdatedMilliseconds = _cursor.getLong(_cursorIndexOfLastUpdatedMilliseconds);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new AllSessionsEntity(_tmpContentJson,_tmpType,_tmpSubType,_tmpCreatedMilliseconds,_tmpLastUpdatedMilliseconds,_tmpCompleted,_tmpVersion,_tmpId);
        _result.add(_item);
      }
      // Rows come back in ascending creation order, so for timestamps 300 and 120 the one at 120
      // is first.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned only after the cursor is closed, on both normal and
      // exceptional exit.
      _statement.release();
    }
  }
}
