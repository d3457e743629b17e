/*
 * Persists FeedbackInfo records in the rn_chat_message table, storing sequence as uniqid and name
 * as message. insert writes a whole list in one transaction. getAll reads every row back into new
 * FeedbackInfo objects by looking up columns by name. Both methods assert that they are not inside
 * a suspending transaction before touching the database.
 */
package com.tencent.wetype.plugin.hld.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.tencent.wetype.plugin.hld.feedback.FeedbackInfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RnChatMessageDaoImpl implements RnChatMessageDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FeedbackInfo> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<FeedbackInfo> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<FeedbackInfo> updateAdapter;

  private final SharedSQLiteStatement clearStatement;

  public RnChatMessageDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FeedbackInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a record that conflicts with an existing row replaces it instead
        // of aborting the batch.
        return "INSERT OR REPLACE INTO `rn_chat_message` (`uniqid`,`message`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackInfo value) {
        // Position 1 receives sequence and position 2 receives name, matching the `uniqid`,
        // `message` order in the query.
        statement.bindLong(1, value.getSequence());
        // A null name is stored as SQL NULL because bindString does not accept null.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FeedbackInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `rn_chat_message` WHERE `uniqid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackInfo value) {
        statement.bindLong(1, value.getSequence());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedbackInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `rn_chat_message` SET `uniqid` = ?,`message` = ? WHERE `uniqid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackInfo value) {
        statement.bindLong(1, value.getSequence());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getSequence());
      }
    };
    // Prepared once and reused through acquire and release.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM rn_chat_message";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<FeedbackInfo> list) {
    // The whole list is inserted inside one transaction. If any item fails,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch. An
    // empty list commits no rows.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<FeedbackInfo> getAll() {
    // Returns all rows in no particular order, or an empty list when the table is empty.
    final String _sql = "SELECT * FROM rn_chat_message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are resolved by name, and getColumnIndexOrThrow throws if uniqid or message is
      // absent.
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final List<FeedbackInfo> _result = new ArrayList<FeedbackInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FeedbackInfo _item;
        _item = new FeedbackInfo();
        final long _tmpSequence;
        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        final String _tmpName;
        // A NULL message is read back as a null name, mirroring the insert path.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
