/*
 * Room database over two tables, clipboard_record and rn_chat_message, at schema version 9. Each
 * DAO is built lazily, once, and cached in a volatile field. createOpenHelper hands Room a
 * delegate that creates or drops the tables, relays lifecycle events to the registered callbacks,
 * and checks on open that the live schema matches the expected columns. The identity hash written
 * into room_master_table must equal the one given to RoomOpenHelper. clearAllTables empties both
 * tables and then compacts the file.
 */
package com.tencent.wetype.plugin.hld.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImeDatabaseRecordDatabase_Impl extends ImeDatabaseRecordDatabase {
    /**
     * Cached DAO instances; volatile so a thread reading outside the lock sees a fully built
     * object.
     */
    private volatile RnChatMessageDao chatMessageDao;
    private volatile ClipboardDao clipboardDao;

    @Override
    public ClipboardDao createRecordDao() {
        ClipboardDao clipboardDao;
        // Fast path without locking once the DAO exists; the second null check under the lock
        // stops two threads from building separate instances.
        if (this.clipboardDao != null) {
            return this.clipboardDao;
        }
        synchronized (this) {
            if (this.clipboardDao == null) {
                this.clipboardDao = new ClipboardRecordDaoImpl(this);
            }
            // Read inside the lock so the returned value is the one published there.
            clipboardDao = this.clipboardDao;
        }
        return clipboardDao;
    }

    @Override
    public RnChatMessageDao createAuxiliaryDao() {
        RnChatMessageDao rnChatMessageDao;
        // Same double-checked locking as createRecordDao, applied to the chat message DAO.
        if (this.chatMessageDao != null) {
            return this.chatMessageDao;
        }
        synchronized (this) {
            if (this.chatMessageDao == null) {
                this.chatMessageDao = new RnChatMessageDaoImpl(this);
            }
            rnChatMessageDao = this.chatMessageDao;
        }
        return rnChatMessageDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observes the two table names for change notifications; the empty maps mean no shadow
        // tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "clipboard_record", "rn_chat_message");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 9 is the schema version Room compares with the file's stored version to decide
        // whether migrations run.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and id auto-increments. These definitions must stay in
                // step with the expected columns in onValidateSchema, or validation on open fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `clipboard_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `keyInformation` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `path` TEXT NOT NULL, `useTimes` INTEGER NOT NULL, `source` INTEGER NOT NULL, `pathType` INTEGER NOT NULL, `serverVersion` INTEGER NOT NULL, `serverClipboardType` INTEGER NOT NULL, `receiveTimestampFromServer` INTEGER NOT NULL, `firstShowTimestamp` INTEGER NOT NULL, `contentSizeBytes` INTEGER NOT NULL)");
                // uniqid is the primary key without auto-increment, so the caller supplies it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rn_chat_message` (`uniqid` INTEGER NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`uniqid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash at fixed row 42 so later opens can check it against the
                // hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5c07ac68f960541e07005f8a27a1755')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs during destructive migration; callbacks are told only after both tables are
                // gone.
                db.execSQL("DROP TABLE IF EXISTS `clipboard_record`");
                db.execSQL("DROP TABLE IF EXISTS `rn_chat_message`");
                if (ImeDatabaseRecordDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before looping, so callbacks added during notification
                    // are not called here.
                    int size = ImeDatabaseRecordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ImeDatabaseRecordDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs when the tables are first created in a new file, after createAllTables.
                if (ImeDatabaseRecordDatabase_Impl.this.mCallbacks != null) {
                    int size = ImeDatabaseRecordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ImeDatabaseRecordDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker starts, since the tracker works
                // on this open database.
                ImeDatabaseRecordDatabase_Impl.this.mDatabase = db;
                ImeDatabaseRecordDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ImeDatabaseRecordDatabase_Impl.this.mCallbacks != null) {
                    int size = ImeDatabaseRecordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ImeDatabaseRecordDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text sync triggers left after a migration; no FTS tables are
                // declared here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected clipboard_record columns: each is NOT NULL, and only id has primary-key
                // position 1.
                HashMap<String, TableInfo.Column> clipboardColumns = new HashMap(16);
                clipboardColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                clipboardColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                clipboardColumns.put("keyInformation", new TableInfo.Column("keyInformation", "TEXT", true, 0, null, 1));
                clipboardColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("expireTimestamp", new TableInfo.Column("expireTimestamp", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                clipboardColumns.put("useTimes", new TableInfo.Column("useTimes", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("pathType", new TableInfo.Column("pathType", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("serverVersion", new TableInfo.Column("serverVersion", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("serverClipboardType", new TableInfo.Column("serverClipboardType", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("receiveTimestampFromServer", new TableInfo.Column("receiveTimestampFromServer", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("firstShowTimestamp", new TableInfo.Column("firstShowTimestamp", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("contentSizeBytes", new TableInfo.Column("contentSizeBytes", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("clipboard_record", clipboardColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live schema; any mismatch in column type, nullability or key fails the
                // open, with both descriptions in the message.
                TableInfo found = TableInfo.read(db, "clipboard_record");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "clipboard_record(com.tencent.wetype.plugin.hld.clipboard.ImeClipboardRecordItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // Checked only after clipboard_record passes, so at most one table's mismatch is
                // reported per open.
                HashMap<String, TableInfo.Column> messageColumns = new HashMap(2);
                messageColumns.put("uniqid", new TableInfo.Column("uniqid", "INTEGER", true, 1, null, 1));
                messageColumns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                TableInfo expectedMessage = new TableInfo("rn_chat_message", messageColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo foundMessage = TableInfo.read(db, "rn_chat_message");
                if (!expectedMessage.equals(foundMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "rn_chat_message(com.tencent.wetype.plugin.hld.feedback.RNChatMessageEntity).\n Expected:\n" + expectedMessage + "\n Found:\n" + foundMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e5c07ac68f960541e07005f8a27a1755", "125aa95f1d57ca4e0c3849d484555338");
        // Wraps the RoomOpenHelper as the callback of a helper built by the configured factory,
        // under the configured database name.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converters its implementation reports, so Room can check
        // that they were supplied.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(ClipboardDao.class, ClipboardRecordDaoImpl.getRequiredConverters());
        hashMap.put(RnChatMessageDao.class, RnChatMessageDaoImpl.getRequiredConverters());
        return hashMap;
    }

    /** Empties every table in one transaction, then checkpoints and compacts the file. */
    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, as the deletes and VACUUM block on disk I/O.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Both deletes share the transaction, so either both tables empty or neither does.
            _db.execSQL("DELETE FROM `clipboard_record`");
            _db.execSQL("DELETE FROM `rn_chat_message`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction ends so the full checkpoint can move write-ahead-log
            // pages into the main file; the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is
            // still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
