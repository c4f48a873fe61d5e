/*
 * Room implementation of ActiveSessionEntityDao. deleteAllActiveSessions runs a reusable prepared
 * DELETE inside a transaction. savedSession reads only the first row of ActiveTestSession, decodes
 * the stored responses and question ids through DatabaseTypeConverters, and returns null when the
 * table is empty. Both methods block the caller.
 */
package com.solbetix.sessions_storage.activeSession;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbetix.content.domain.UserResponse;
import com.solbetix.sessions_storage.DatabaseTypeConverters;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActiveSessionEntityDao_Impl implements ActiveSessionEntityDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllActiveSessions;

  public ActiveSessionEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllActiveSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActiveTestSession";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllActiveSessions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActiveSessions.acquire();
    __db.beginTransaction();
    try {
      // On failure the transaction is not marked successful, so endTransaction rolls back and no
      // rows are removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllActiveSessions.release(_stmt);
    }
  }

  @Override
  public ActiveSessionEntity savedSession() {
    // With several rows, LIMIT 1 returns only one of them, and without ORDER BY SQLite chooses
    // which.
    final String _sql = "SELECT * FROM ActiveTestSession LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name; a missing one such as "Responses" throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfUserResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "Responses");
      final int _cursorIndexOfQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionsIds");
      final int _cursorIndexOfStoppedQuestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "StoppedQuestionIndex");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalTime");
      final int _cursorIndexOfStartingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartingTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ActiveSessionEntity _result;
      // moveToFirst is false on an empty result, which becomes the null return.
      if(_cursor.moveToFirst()) {
        final List<UserResponse> _tmpUserResponses;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUserResponses);
        // Responses and QuestionsIds are each stored as a single string column and turned back
        // into lists.
        _tmpUserResponses = DatabaseTypeConverters.stringToUserResponse(_tmp);
        final List<Integer> _tmpQuestionIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfQuestionIds);
        _tmpQuestionIds = DatabaseTypeConverters.stringToQuestionIds(_tmp_1);
        final int _tmpStoppedQuestionIndex;
        _tmpStoppedQuestionIndex = _cursor.getInt(_cursorIndexOfStoppedQuestionIndex);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        final long _tmpStartingTime;
        _tmpStartingTime = _cursor.getLong(_cursorIndexOfStartingTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new ActiveSessionEntity(_tmpUserResponses,_tmpQuestionIds,_tmpStoppedQuestionIndex,_tmpTotalTime,_tmpStartingTime,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally so that the cursor and the pooled query are not leaked when decoding
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
