/*
 * Stores chat feedback items in the feedback_chat table of a Room database and reads them back.
 * The constructor builds reusable statement wrappers once, and the DAO methods run against the
 * shared database. insert writes one item, mapping its fields to the fourteen columns in a fixed
 * order. getAll rebuilds every row by looking up columns by name. clearAll empties the table. The
 * single Converters instance is used both when binding and when reading, so enum, tag list and URI
 * values encode and decode the same way. Each public method first asserts that it is not running
 * inside a suspending transaction.
 */
package com.tencent.wetype.plugin.hld.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.tencent.wetype.plugin.hld.feedback.FeedbackChatItem;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeedbackChatDaoImpl implements FeedbackDao {
  /**
   * Shared by every operation for its transactions and queries.
   */
  private final RoomDatabase database;

  /**
   * Reused by each insert call, so the INSERT statement text is built once per DAO instance.
   */
  private final EntityInsertionAdapter<FeedbackChatItem> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<FeedbackChatItem> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<FeedbackChatItem> updateAdapter;

  /**
   * Wraps the table-wide delete so clearAll can acquire and release one prepared statement instead
   * of compiling it on every call.
   */
  private final SharedSQLiteStatement clearStatement;

  /**
   * One instance serves both the bind path and the cursor path, so a value written by enumToInt,
   * listToJson or uriToString is read back by intToEnum, jsonToList or parseUri.
   */
  private final Converters converters = new Converters();

  public FeedbackChatDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE replaces a conflicting row instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter<FeedbackChatItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an item that still has id 0 lets SQLite
        // choose the key instead of targeting a row keyed 0.
        return "INSERT OR REPLACE INTO `feedback_chat` (`id`,`seq`,`ctime`,`flag`,`content`,`type`,`sender`,`receiver`,`scheme`,`uniqid`,`state`,`imgUri`,`imgLocalPath`,`showTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackChatItem value) {
        // The bind positions must follow the column list in the query: status goes to `seq`,
        // startTime to `ctime`, endTime to `flag`, and so on down to done in `showTime`.
        // Reordering either side shifts every later value into the wrong column.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getStatus());
        statement.bindLong(3, value.getStartTime());
        statement.bindLong(4, value.getEndTime());
        // bindString does not accept null, so a missing content value is stored as SQL NULL
        // instead.
        if (value.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContent());
        }
        // The enum is stored as an int, and getAll turns it back with intToEnum.
        statement.bindLong(6, converters.enumToInt(value.getMsgType()));
        statement.bindLong(7, value.getDuration());
        statement.bindLong(8, value.getSize());
        // Tags are stored as JSON text. If the converter returns null, the column gets NULL.
        String _tmp = converters.listToJson(value.getTags());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindLong(10, value.getSendTime());
        statement.bindLong(11, value.getCount());
        // The URI is stored as a string. A null string becomes NULL and is later read back through
        // parseUri.
        String _tmp_1 = converters.uriToString(value.getUri());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        if (value.getFilePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFilePath());
        }
        // The boolean is stored as 1 or 0, for example true becomes 1. getAll treats any nonzero
        // value as true.
        int _tmp_2 = (value.getDone() ? 1 : 0);
        statement.bindLong(14, _tmp_2);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FeedbackChatItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feedback_chat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackChatItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedbackChatItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `feedback_chat` SET `id` = ?,`seq` = ?,`ctime` = ?,`flag` = ?,`content` = ?,`type` = ?,`sender` = ?,`receiver` = ?,`scheme` = ?,`uniqid` = ?,`state` = ?,`imgUri` = ?,`imgLocalPath` = ?,`showTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackChatItem value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getStatus());
        statement.bindLong(3, value.getStartTime());
        statement.bindLong(4, value.getEndTime());
        if (value.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getContent());
        }
        statement.bindLong(6, converters.enumToInt(value.getMsgType()));
        statement.bindLong(7, value.getDuration());
        statement.bindLong(8, value.getSize());
        String _tmp = converters.listToJson(value.getTags());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindLong(10, value.getSendTime());
        statement.bindLong(11, value.getCount());
        String _tmp_1 = converters.uriToString(value.getUri());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        if (value.getFilePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFilePath());
        }
        int _tmp_2 = (value.getDone() ? 1 : 0);
        statement.bindLong(14, _tmp_2);
        statement.bindLong(15, value.getId());
      }
    };
    // Acquired and released around each clearAll call, so the compiled DELETE can be reused
    // between calls.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM feedback_chat";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it returns to the pool even if the delete throws.
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the deletion
      // back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final FeedbackChatItem feedback) {
    // The single insert runs in its own transaction. If binding or executing throws, the
    // transaction is never marked successful and nothing is written.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(feedback);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<FeedbackChatItem> getAll() {
    // Reads every row with no ordering. An empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM feedback_chat";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Indexes are looked up once by column name, so the column order of SELECT * does not
      // matter. getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqid");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUri");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imgLocalPath");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
      // The list is presized to the row count, since each row adds exactly one item.
      final List<FeedbackChatItem> _result = new ArrayList<FeedbackChatItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FeedbackChatItem _item;
        _item = new FeedbackChatItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpStatus;
        _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpContent;
        // Nullable text columns are checked with isNull so that a NULL stays null in the item.
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        // Reverses enumToInt from the bind path.
        _item.setMsgType(converters.intToEnum(_tmpMsgType));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // Passes the raw text, or null for a NULL column, to jsonToList.
        _item.setTags(converters.jsonToList(_tmpTags));
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpUri;
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _tmpUri = null;
        } else {
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
        }
        _item.setUri(converters.parseUri(_tmpUri));
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
        // Any nonzero stored value is read as true: 1 gives true and 0 gives false.
        _tmpIsDone = _tmp != 0;
        _item.setDone(_tmpIsDone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
