/*
 * Keeps answer records in the QuestionAnswers table, where each row holds a ContentJson string, a
 * Version number and an AnsweredAtTime value. All methods share one RoomDatabase handle, and each
 * write runs inside its own transaction. The insert adapter and the delete statement are built
 * once in the constructor and reused on every call. Reads return the rows sorted by
 * AnsweredAtTime.
 */
package com.solbetix.sessions_storage.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbetix.sessions_storage.domain.QuestionAnswersEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class QuestionAnswersDao_Impl implements QuestionAnswersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionAnswersEntity> __insertionAdapterOfQuestionAnswersEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public QuestionAnswersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing one on a unique constraint
    // replaces it instead of failing the insert.
    this.__insertionAdapterOfQuestionAnswersEntity = new EntityInsertionAdapter<QuestionAnswersEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuestionAnswers` (`ContentJson`,`Version`,`AnsweredAtTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionAnswersEntity value) {
        // bindString does not accept null, so a null ContentJson is stored as SQL NULL.
        if (value.getContentJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentJson());
        }
        // Bind positions 1 to 3 must follow the column order in the INSERT text, so changing one
        // means changing the other.
        stmt.bindLong(2, value.getVersion());
        stmt.bindLong(3, value.getAnsweredAtTime());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionAnswers";
        return _query;
      }
    };
  }

  @Override
  public void save(QuestionAnswersEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionAnswersEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<QuestionAnswersEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is written in one transaction, so if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty list commits nothing.
      __insertionAdapterOfQuestionAnswersEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public List<QuestionAnswersEntity> allAnswers() {
    final String _sql = "SELECT * FROM QuestionAnswers ORDER BY AnsweredAtTime";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentJson");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfAnsweredAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "AnsweredAtTime");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<QuestionAnswersEntity> _result = new ArrayList<QuestionAnswersEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionAnswersEntity _item;
        final String _tmpContentJson;
        _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpAnsweredAtTime;
        _tmpAnsweredAtTime = _cursor.getLong(_cursorIndexOfAnsweredAtTime);
        _item = new QuestionAnswersEntity(_tmpContentJson,_tmpVersion,_tmpAnsweredAtTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
