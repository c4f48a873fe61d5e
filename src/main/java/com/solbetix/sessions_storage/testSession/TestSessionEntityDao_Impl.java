/*
 * Room implementation of TestSessionEntityDao over the TestSessions table. deleteAllRecords runs
 * one reusable DELETE statement inside a transaction. allSessions runs a SELECT and maps each
 * cursor row to a TestSessionEntity: three columns go to its constructor, and the id and the
 * answer-ids flag are set afterwards. Both calls run synchronously on the calling thread, and each
 * first asserts it is not inside a suspending transaction.
 */
package com.solbetix.sessions_storage.testSession;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestSessionEntityDao_Impl implements TestSessionEntityDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public TestSessionEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // One DELETE statement is compiled on demand and shared across calls; acquire hands it out and
    // release takes it back.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TestSessions";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    // If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls it back;
    // the statement is released either way.
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public List<TestSessionEntity> allSessions() {
    final String _sql = "SELECT * FROM TestSessions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column names differ from the field names: UserSession fills sessionJson, TestTakingTime
      // the taking time and Percents the result; a missing column throws here.
      final int _cursorIndexOfTestSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "TestSessionId");
      final int _cursorIndexOfHasAnswerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "HasAnswerIds");
      final int _cursorIndexOfSessionJson = CursorUtil.getColumnIndexOrThrow(_cursor, "UserSession");
      final int _cursorIndexOfTakingTimeMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "TestTakingTime");
      final int _cursorIndexOfPercentsResult = CursorUtil.getColumnIndexOrThrow(_cursor, "Percents");
      final List<TestSessionEntity> _result = new ArrayList<TestSessionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TestSessionEntity _item;
        final String _tmpSessionJson;
        _tmpSessionJson = _cursor.getString(_cursorIndexOfSessionJson);
        final long _tmpTakingTimeMilliseconds;
        _tmpTakingTimeMilliseconds = _cursor.getLong(_cursorIndexOfTakingTimeMilliseconds);
        final int _tmpPercentsResult;
        _tmpPercentsResult = _cursor.getInt(_cursorIndexOfPercentsResult);
        _item = new TestSessionEntity(_tmpSessionJson,_tmpTakingTimeMilliseconds,_tmpPercentsResult);
        final int _tmpTestSessionId;
        _tmpTestSessionId = _cursor.getInt(_cursorIndexOfTestSessionId);
        _item.setTestSessionId(_tmpTestSessionId);
        final boolean _tmpHasAnswerIds;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAnswerIds);
        // HasAnswerIds is stored as an integer, and any nonzero value, such as 1 or 2, reads as
        // true.
        _tmpHasAnswerIds = _tmp != 0;
        _item.setHasAnswerIds(_tmpHasAnswerIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
