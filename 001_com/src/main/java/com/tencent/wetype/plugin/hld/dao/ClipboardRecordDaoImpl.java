/*
 * Stores and reads clipboard records in the SQLite table clipboard_record through Room,
 * implementing ClipboardDao for ClipboardItem entities. The constructor builds three statement
 * adapters: insert-or-replace, delete by id, and whole-row update by id. Each public write method
 * runs one of these adapters inside its own transaction on the shared database. Each read method
 * acquires a pooled RoomSQLiteQuery, binds its arguments by position and runs it. It then copies
 * every column of each row into a fresh ClipboardItem, and a finally block closes the cursor and
 * releases the query. All calls block the calling thread and first assert that they are not
 * running inside a suspending Room transaction, and the sixteen columns appear in the same order
 * in the insert, update and row-mapping code, so a column that is added or moved must change in
 * all of those places together.
 */
package com.tencent.wetype.plugin.hld.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no mutable state of its own: the database and the three adapters are final and assigned
 * once in the constructor, and every method only reads them. The write methods differ only in
 * which adapter they call and whether they pass one item or a list, while the read methods differ
 * only in SQL text and bound arguments.
 */
public final class ClipboardRecordDaoImpl implements ClipboardDao {
    /**
     * Shared by every method and handed to each adapter, so all queries, transactions and the
     * suspending-transaction check act on this one database instance.
     */
    private final RoomDatabase database;

    /**
     * Used only by insert; it writes all sixteen columns with INSERT OR REPLACE, so inserting a
     * record whose non-zero id already exists replaces that row instead of failing with a key
     * conflict.
     */
    private final EntityInsertionAdapter<ClipboardItem> insertionAdapter;

    /**
     * Used by delete and deleteAll; removes rows by id.
     */
    private final EntityDeletionOrUpdateAdapter<ClipboardItem> deletionAdapter;

    /**
     * Used by updateItem and updateAll; overwrites all columns of the row with a matching id, using
     * UPDATE OR ABORT.
     */
    private final EntityDeletionOrUpdateAdapter<ClipboardItem> updateAdapter;

    /**
     * Builds the three write adapters against the given database. Each adapter takes its SQL from
     * createQuery and its values from bind, and the column order in one must match the placeholder
     * positions in the other. Nothing in this constructor itself runs SQL.
     */
    public ClipboardRecordDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Anonymous insertion adapter: createQuery supplies the statement text, and bind fills its
        // sixteen placeholders from one ClipboardItem for each row written.
        this.insertionAdapter = new EntityInsertionAdapter<ClipboardItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets an id of 0 be assigned automatically
                return "INSERT OR REPLACE INTO `clipboard_record` (`id`,`content`,`keyInformation`,`createTime`,`state`,`expireTimestamp`,`type`,`path`,`useTimes`,`source`,`pathType`,`serverVersion`,`serverClipboardType`,`receiveTimestampFromServer`,`firstShowTimestamp`,`contentSizeBytes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 16 in the order of the column list in createQuery, so
            // position 2 is content, 8 is path and 16 is contentSizeBytes. For example, an item
            // with id 0 binds 0 at position 1, and nullif turns that into NULL before the row is
            // stored.
            @Override
            public void bind(final SupportSQLiteStatement statement, final ClipboardItem entity) {
                // The id is bound as is, zero included; the mapping from zero to NULL happens in
                // the SQL, not in Java.
                statement.bindLong(1, entity.getId());
                // content, keyInformation and path are the only text fields, and each gets an
                // explicit null check. A missing value is written as SQL NULL through bindNull
                // instead of being handed to bindString.
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContent());
                }
                if (entity.getKeyInformation() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getKeyInformation());
                }
                // Numeric fields all go through bindLong, so any getter that returns an int is
                // widened to long without loss.
                statement.bindLong(4, entity.getCreateTime());
                statement.bindLong(5, entity.getState());
                statement.bindLong(6, entity.getExpireTimestamp());
                statement.bindLong(7, entity.getType());
                if (entity.getPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPath());
                }
                statement.bindLong(9, entity.getUseTimes());
                statement.bindLong(10, entity.getSource());
                statement.bindLong(11, entity.getPathType());
                statement.bindLong(12, entity.getServerVersion());
                statement.bindLong(13, entity.getServerClipboardType());
                statement.bindLong(14, entity.getReceiveTimestampFromServer());
                statement.bindLong(15, entity.getFirstShowTimestamp());
                // Position 16 is the last placeholder of the insert. The number of bind calls here
                // and the column count in createQuery must grow together, or values land in the
                // wrong columns.
                statement.bindLong(16, entity.getContentSizeBytes());
            }
        };
        // Anonymous deletion adapter shared by delete and deleteAll. Its statement needs only the
        // id, so every other field of the passed item is ignored and may hold anything.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ClipboardItem>(database) {
            @Override
            public String createQuery() {
                // Matching on id alone means two ClipboardItem objects with the same id target the
                // same row: after the first removes it, the second finds nothing.
                return "DELETE FROM `clipboard_record` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ClipboardItem entity) {
                // Unlike the insert, there is no nullif here, so an id of 0 is matched literally
                // against the stored ids.
                statement.bindLong(1, entity.getId());
            }
        };
        // Anonymous update adapter shared by updateItem and updateAll. bind writes sixteen SET
        // values and then the id again for the WHERE clause, seventeen placeholders in all.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ClipboardItem>(database) {
            @Override
            public String createQuery() {
                // SET id = ? receives the same id as WHERE id = ?, so the row keeps its key and
                // only the other fifteen columns can change. OR ABORT makes a constraint failure
                // end the statement with an error instead of skipping or replacing the row.
                return "UPDATE OR ABORT `clipboard_record` SET `id` = ?,`content` = ?,`keyInformation` = ?,`createTime` = ?,`state` = ?,`expireTimestamp` = ?,`type` = ?,`path` = ?,`useTimes` = ?,`source` = ?,`pathType` = ?,`serverVersion` = ?,`serverClipboardType` = ?,`receiveTimestampFromServer` = ?,`firstShowTimestamp` = ?,`contentSizeBytes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ClipboardItem entity) {
                // Positions 1 to 16 follow the SET list and use the same null handling as the
                // insert binding, so text fields that are null on the item become NULL in the row.
                statement.bindLong(1, entity.getId());
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContent());
                }
                if (entity.getKeyInformation() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getKeyInformation());
                }
                statement.bindLong(4, entity.getCreateTime());
                statement.bindLong(5, entity.getState());
                statement.bindLong(6, entity.getExpireTimestamp());
                statement.bindLong(7, entity.getType());
                if (entity.getPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPath());
                }
                // useTimes, source and the later counters and timestamps are overwritten with
                // whatever the item holds. Updating from a stale copy of a record therefore rolls
                // those values back as well.
                statement.bindLong(9, entity.getUseTimes());
                statement.bindLong(10, entity.getSource());
                statement.bindLong(11, entity.getPathType());
                statement.bindLong(12, entity.getServerVersion());
                statement.bindLong(13, entity.getServerClipboardType());
                statement.bindLong(14, entity.getReceiveTimestampFromServer());
                statement.bindLong(15, entity.getFirstShowTimestamp());
                statement.bindLong(16, entity.getContentSizeBytes());
                // WHERE `id` = ?
                statement.bindLong(17, entity.getId());
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        // Returns the immutable shared empty list, so a caller that tries to add to the result
        // gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    /**
     * Returns every row whose content equals the given text and whose source equals the given
     * value. The order is undefined, since the query has no ORDER BY, and there is no LIMIT. When
     * nothing matches, the result is an empty list, never null.
     */
    @Override
    public List<ClipboardItem> queryByContentLimit(final String content, final int source) {
        // The placeholders are positional: the first is compared with content and the second with
        // source, matching the bind order below.
        final String _sql = "SELECT * FROM clipboard_record where content=? and source=?";
        // Acquires a pooled query sized for two arguments, and the count must equal the number of
        // placeholders. The object goes back to the pool through release in the finally block and
        // must not be touched after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null content is bound as SQL NULL, and content = NULL is never true in SQL. A null
        // argument therefore always yields an empty list, not the rows whose content is NULL.
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        _argIndex = 2;
        // source is an int widened to long for binding; its position is 2 whatever content held.
        _statement.bindLong(_argIndex, source);
        // Room's check that this blocking query is not being run from inside a suspending
        // transaction on another thread; it throws instead of running the query.
        this.database.assertNotSuspendingTransaction();
        // Runs the query with no cursor copy and no cancellation signal. Rows are read straight
        // from the live cursor, and the call cannot be cancelled midway.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        // The finally block closes the cursor and returns the query to the pool even when a column
        // lookup or a mapping step throws, so a failure leaks neither.
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. SELECT * supplies all sixteen columns, and a column missing from the table
            // would throw here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            // Sizing the list from getCount avoids regrowth while rows are added; getCount has the
            // cursor count the matching rows up front.
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            // The cursor starts before the first row, so the loop body runs once per row and not
            // at all on an empty result.
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                // A new item per row keeps each list element independent; the setters then fill it
                // field by field from the cursor.
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                // Text columns are tested with isNull first, so a stored NULL stays null on the
                // item instead of being read through getString.
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                // state, useTimes, source and pathType are read as int; type, times, versions and
                // sizes are read as long.
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                // Rows are appended in cursor order, which for this query has no guaranteed
                // ordering between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the pooled query is not handed
            // back while its cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts or replaces one record inside a transaction and returns the row id that SQLite
     * assigned or kept. For an item with id 0, the id comes from SQLite (for example 7, if that is
     * the next row id) and is only returned. The item's own id field is not updated here, so
     * callers must take the id from the return value.
     */
    @Override
    public long insert(final ClipboardItem clipboardRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With OR REPLACE and an existing non-zero id, the old row is removed and the new one
            // stored under the same id, which is the value returned.
            final long _result = this.insertionAdapter.insertAndReturnId(clipboardRecord);
            // Marking success before endTransaction lets the write commit. If insertAndReturnId
            // throws, this step is skipped and endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path, closing the transaction opened above whether it commits or rolls
            // back.
            this.database.endTransaction();
        }
    }

    // Removes the record through the deletion adapter.
    @Override
    public void delete(final ClipboardItem clipboardRecord) {
        // The row whose id equals the record's id is removed, and only the id is read from the
        // record. A record whose id has no row deletes nothing and raises no error.
        this.database.assertNotSuspendingTransaction();
        // The single delete runs in its own transaction, like the other write methods. When it is
        // called inside an outer transaction, it joins that one, and the outer commit decides the
        // result.
        this.database.beginTransaction();
        try {
            // handle returns the count of affected rows, which is discarded here, so callers
            // cannot tell whether anything was removed.
            this.deletionAdapter.handle(clipboardRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns rows with type 1 and state 1, newest createTime first. Rows that share a createTime
     * come back in an order SQLite does not define.
     */
    @Override
    public List<ClipboardItem> getAll() {
        final String _sql = "SELECT * FROM clipboard_record where type=1 and state=1 order by createTime Desc";
        // Zero arguments: both filter values are written into the SQL text, so nothing is bound
        // before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The whole result is mapped into items before the cursor is closed, so the returned list
        // stays valid after this method returns.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Rows are mapped in cursor order, so the list keeps the query's newest-first
                // ordering.
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                // Every item in this result has type 1 and state 1, because of the WHERE clause,
                // so these two fields carry no new information here.
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the record with the given id, or null when none exists, so callers must check for
     * null before using the result.
     */
    @Override
    public ClipboardItem getById(final long id) {
        final String _sql = "SELECT * FROM clipboard_record where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding the id instead of writing it into the SQL keeps the query text constant, so the
        // same string serves every id.
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final ClipboardItem _result;
            // Only the first matching row is read, and any further rows are ignored; an empty
            // result falls to the null branch.
            if (_cursor.moveToFirst()) {
                _result = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _result.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _result.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                // getById applies no state or type filter, so a record comes back whatever its
                // state.
                _result.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _result.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _result.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _result.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _result.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _result.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _result.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _result.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _result.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _result.setContentSizeBytes(_tmpContentSizeBytes);
            } else {
                // No match yields null rather than an empty item, unlike the list queries, which
                // return an empty list.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes the record through the update adapter.
    @Override
    public void updateItem(final ClipboardItem clipboardRecord) {
        // Every column of the row whose id equals the record's id is overwritten with the
        // record's values. A record with no matching id changes nothing and raises no error.
        this.database.assertNotSuspendingTransaction();
        // One update in its own transaction. An error from the UPDATE OR ABORT statement skips
        // setTransactionSuccessful, so endTransaction rolls back.
        this.database.beginTransaction();
        try {
            // The affected-row count from handle is dropped, so the caller gets no signal of
            // whether a row was written.
            this.updateAdapter.handle(clipboardRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row whose content column equals the argument, with no ordering and no limit;
     * an empty list, never null, means no match.
     */
    @Override
    public List<ClipboardItem> findByKeyInformation(final String keyInformation) {
        final String _sql = "SELECT * FROM clipboard_record where content=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL and matches nothing, since an equality test against NULL
        // never holds, so the result is empty.
        if (keyInformation == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyInformation);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            // The list is sized from the row count, so text shared by many records does not make
            // the list grow repeatedly.
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes the records through the update adapter.
    @Override
    public void updateAll(final List<ClipboardItem> items) {
        // All items are updated in one transaction, so the batch is all or nothing. For example,
        // with three items where the second breaks a constraint, OR ABORT raises,
        // setTransactionSuccessful is never reached, and the first item's change is rolled back
        // too.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and runs the shared update statement once per item in list
            // order. An empty list runs nothing and commits an empty transaction.
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Removes the records through the deletion adapter.
    @Override
    public void deleteAll(final List<ClipboardItem> items) {
        // Deletes every listed item by id in one transaction. Ids with no row are skipped without
        // error, and a failure partway rolls back all earlier deletes in the batch.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Duplicate items with the same id are harmless: the first removes the row, and later
            // ones match nothing.
            this.deletionAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns rows with source 1 whose expireTimestamp is strictly below the argument, newest
     * createTime first. With timestamp 1000, a row expiring at 999 is included and one expiring at
     * 1000 is not.
     */
    @Override
    public List<ClipboardItem> getRecentSince(final long timestamp) {
        final String _sql = "SELECT * FROM clipboard_record where source=1 and expireTimestamp<? order by createTime Desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single argument is the upper bound for expireTimestamp; createTime only decides the
        // order of the result.
        _statement.bindLong(_argIndex, timestamp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                // Each returned item carries the expireTimestamp that passed the strict less-than
                // test, so its value is always below the bound passed in.
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row in the table, newest createTime first, with no filter on state, type or
     * source. The whole table is mapped into memory at once, so the list grows with the table.
     */
    @Override
    public List<ClipboardItem> getFavorites() {
        final String _sql = "SELECT * FROM clipboard_record order by createTime Desc";
        // No placeholders, so the query is acquired with an argument count of zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            // Each row becomes one item regardless of its state, type or source, so callers that
            // need a subset must filter the list themselves.
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ClipboardItem> getExpired() {
        // Returns rows whose state is 0, newest createTime first. No time value is compared, so
        // the result depends only on the stored state.
        final String _sql = "SELECT * FROM clipboard_record where state=0 order by createTime Desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                // The state read here is the 0 the query filtered on, for every row of this
                // result.
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows created strictly before the argument, newest first; the query reads createTime
     * only and ignores state. With timestamp 500, rows created at 499 are returned and rows
     * created at 500 are not.
     */
    @Override
    public List<ClipboardItem> getByState(final long timestamp) {
        final String _sql = "SELECT * FROM clipboard_record where createTime<? order by createTime Desc";
        // One argument, the createTime bound; the count passed to acquire must stay at 1 while the
        // SQL has one placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                // Every createTime read here is below the bound passed in, because of the strict
                // filter, and the list runs from the largest such value down.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows with source 0 created strictly after the argument. For example, with timestamp
     * 100 and source-0 rows created at 100, 101 and 250, it returns 2. No items are built, so this
     * is cheaper than fetching the rows and taking the list size.
     */
    @Override
    public int countSince(final long timestamp) {
        final String _sql = "SELECT count(*) FROM clipboard_record where createTime>? and source=0";
        // Pooled like the row queries; one argument, the createTime lower bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields exactly one row, even for an empty table, so the else branch
            // is only a fallback that reports 0.
            if (_cursor.moveToFirst()) {
                // The count is the only column, so it is read by position 0 rather than by name,
                // as an int.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing and releasing in the finally block keep the pool intact even if reading the
            // count throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows with type 1 whose expireTimestamp is strictly below the argument, newest
     * createTime first. It filters on type rather than on source as getRecentSince does, so a row
     * with type 1 and source 1 can appear in both results.
     */
    @Override
    public List<ClipboardItem> getOlderThan(final long timestamp) {
        final String _sql = "SELECT * FROM clipboard_record where type=1 and expireTimestamp<? order by createTime Desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is the exclusive upper bound for expireTimestamp; with 2000, a row expiring
        // at 1999 qualifies and one at 2000 does not.
        _statement.bindLong(_argIndex, timestamp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                // type is always 1 in this result, because of the WHERE clause; the value is still
                // read from the row rather than set as a constant.
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most ten rows, the newest by createTime across the whole table with no filter.
     * When several rows share the tenth-newest createTime, which of them is included is not
     * defined.
     */
    @Override
    public List<ClipboardItem> getAllSorted() {
        // LIMIT is applied after ORDER BY, so the ten rows are the newest ones, not ten arbitrary
        // rows that are then sorted.
        final String _sql = "SELECT * FROM clipboard_record order by createTime Desc limit 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfKeyInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInformation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfExpireTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTimestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUseTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "useTimes");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
            final int _cursorIndexOfServerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "serverVersion");
            final int _cursorIndexOfServerClipboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverClipboardType");
            final int _cursorIndexOfReceiveTimestampFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTimestampFromServer");
            final int _cursorIndexOfFirstShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShowTimestamp");
            final int _cursorIndexOfContentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeBytes");
            // The capacity is the row count after LIMIT, so it is never more than ten here.
            final List<ClipboardItem> _result = new ArrayList<ClipboardItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClipboardItem _item;
                _item = new ClipboardItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpKeyInformation;
                if (_cursor.isNull(_cursorIndexOfKeyInformation)) {
                    _tmpKeyInformation = null;
                } else {
                    _tmpKeyInformation = _cursor.getString(_cursorIndexOfKeyInformation);
                }
                _item.setKeyInformation(_tmpKeyInformation);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final long _tmpExpireTimestamp;
                _tmpExpireTimestamp = _cursor.getLong(_cursorIndexOfExpireTimestamp);
                _item.setExpireTimestamp(_tmpExpireTimestamp);
                final long _tmpType;
                _tmpType = _cursor.getLong(_cursorIndexOfType);
                // Values are copied as stored for every field, since this query applies no filter
                // that fixes any of them.
                _item.setType(_tmpType);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpUseTimes;
                _tmpUseTimes = _cursor.getInt(_cursorIndexOfUseTimes);
                _item.setUseTimes(_tmpUseTimes);
                final int _tmpSource;
                _tmpSource = _cursor.getInt(_cursorIndexOfSource);
                _item.setSource(_tmpSource);
                final int _tmpPathType;
                _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
                _item.setPathType(_tmpPathType);
                final long _tmpServerVersion;
                _tmpServerVersion = _cursor.getLong(_cursorIndexOfServerVersion);
                _item.setServerVersion(_tmpServerVersion);
                final long _tmpServerClipboardType;
                _tmpServerClipboardType = _cursor.getLong(_cursorIndexOfServerClipboardType);
                _item.setServerClipboardType(_tmpServerClipboardType);
                final long _tmpReceiveTimestampFromServer;
                _tmpReceiveTimestampFromServer = _cursor.getLong(_cursorIndexOfReceiveTimestampFromServer);
                _item.setReceiveTimestampFromServer(_tmpReceiveTimestampFromServer);
                final long _tmpFirstShowTimestamp;
                _tmpFirstShowTimestamp = _cursor.getLong(_cursorIndexOfFirstShowTimestamp);
                _item.setFirstShowTimestamp(_tmpFirstShowTimestamp);
                final long _tmpContentSizeBytes;
                _tmpContentSizeBytes = _cursor.getLong(_cursorIndexOfContentSizeBytes);
                _item.setContentSizeBytes(_tmpContentSizeBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            // As in the other reads, the cursor closes before the pooled query is released, even
            // when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
