/*
 * Room implementation of PracticeSessionsEntityDao over one RoomDatabase. deleteAllRecords reuses
 * a prepared DELETE statement, runs it inside a transaction and returns it afterwards. allSessions
 * runs a pooled SELECT and maps each cursor row into a PracticeSessionsEntity, turning the two
 * id-list columns back into lists through DatabaseTypeConverters. Both methods block the calling
 * thread.
 */
package com.solbetix.sessions_storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbetix.sessions_storage.domain.PracticeSessionsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PracticeSessionsEntityDao_Impl implements PracticeSessionsEntityDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public PracticeSessionsEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // SharedSQLiteStatement compiles the DELETE once and lends it out; a caller that arrives while
    // it is in use gets a separate statement.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PracticeSessions";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction and returns the statement whether the delete
      // succeeded or failed, so neither is left open.
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public List<PracticeSessionsEntity> allSessions() {
    final String _sql = "SELECT * FROM PracticeSessions";
    // The query binds zero arguments; the query object is taken from a shared pool and returned to
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the live cursor instead of copying it into memory, and null means the query
    // can't be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column such as
      // "AnsweredIds" throws IllegalArgumentException.
      final int _cursorIndexOfSelectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "SelectionType");
      final int _cursorIndexOfIdSection = CursorUtil.getColumnIndexOrThrow(_cursor, "IdSection");
      final int _cursorIndexOfQuestionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionIds");
      // Column names differ from the field names: AnsweredIds fills the answered ids and
      // StoppedQuestion fills the stopped index.
      final int _cursorIndexOfAnsweredQuestionsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "AnsweredIds");
      final int _cursorIndexOfCorrectAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "CorrectAnswersCount");
      final int _cursorIndexOfWrongAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "WrongAnswersCount");
      final int _cursorIndexOfStoppedQuestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "StoppedQuestion");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreationTime");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCompleted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<PracticeSessionsEntity> _result = new ArrayList<PracticeSessionsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeSessionsEntity _item;
        final String _tmpSelectionType;
        _tmpSelectionType = _cursor.getString(_cursorIndexOfSelectionType);
        final String _tmpIdSection;
        _tmpIdSection = _cursor.getString(_cursorIndexOfIdSection);
        final List<Integer> _tmpQuestionIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfQuestionIds);
        // The ids are stored as one string column and converted back into a list for each row.
        _tmpQuestionIds = DatabaseTypeConverters.stringToQuestionIds(_tmp);
        final List<Integer> _tmpAnsweredQuestionsIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAnsweredQuestionsIds);
        _tmpAnsweredQuestionsIds = DatabaseTypeConverters.stringToQuestionIds(_tmp_1);
        final int _tmpCorrectAnswersCount;
        _tmpCorrectAnswersCount = _cursor.getInt(_cursorIndexOfCorrectAnswersCount);
        final int _tmpWrongAnswersCount;
        _tmpWrongAnswersCount = _cursor.getInt(_cursorIndexOfWrongAnswersCount);
        final int _tmpStoppedQuestionIndex;
        _tmpStoppedQuestionIndex = _cursor.getInt(_cursorIndexOfStoppedQuestionIndex);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final boolean _tmpIsCompleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        // SQLite has no boolean type, so 0 reads as false and any other stored integer, such as 1
        // or 2, as true.
        _tmpIsCompleted = _tmp_2 != 0;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new PracticeSessionsEntity(_tmpSelectionType,_tmpIdSection,_tmpQuestionIds,_tmpAnsweredQuestionsIds,_tmpCorrectAnswersCount,_tmpWrongAnswersCount,_tmpStoppedQuestionIndex,_tmpCreationTime,_tmpIsCompleted,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
