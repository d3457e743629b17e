/*
 * Room database holding one table, feedback_chat, at schema version 1. Its single DAO is created
 * lazily and cached. The open helper's delegate creates or drops the table, relays lifecycle
 * events to registered callbacks, and on open verifies that the live table matches the expected
 * columns. clearAllTables empties the table in a transaction and then checkpoints and compacts the
 * file.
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

public final class ImeFeedbackDatabase_Impl extends ImeFeedbackDatabase {
    /**
     * Volatile so the unlocked read in createFeedbackDao sees a fully built DAO.
     */
    private volatile FeedbackDao feedbackDao;

    @Override
    public FeedbackDao createFeedbackDao() {
        FeedbackDao dao;
        // Double-checked locking: the lock is taken only while the DAO is still null, and the
        // inner check keeps a single instance.
        if (this.feedbackDao != null) {
            return this.feedbackDao;
        }
        synchronized (this) {
            if (this.feedbackDao == null) {
                this.feedbackDao = new FeedbackChatDaoImpl(this);
            }
            dao = this.feedbackDao;
        }
        return dao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only feedback_chat is observed for invalidation; there are no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "feedback_chat");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is compared with the file's stored version to decide whether Room migrates.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // imgUri is the only nullable column, and id auto-increments. Keep this in step
                // with onValidateSchema, where imgUri is declared not-null false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `content` TEXT NOT NULL, `type` INTEGER NOT NULL, `sender` INTEGER NOT NULL, `receiver` INTEGER NOT NULL, `scheme` TEXT NOT NULL, `uniqid` INTEGER NOT NULL, `state` INTEGER NOT NULL, `imgUri` TEXT, `imgLocalPath` TEXT NOT NULL, `showTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Identity hash at fixed row 42, matched on later opens against the hash handed to
                // RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f5c91ca63558ee332f9d9e30f8ee69c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Called for destructive migration: the table is dropped before callbacks hear of
                // it.
                db.execSQL("DROP TABLE IF EXISTS `feedback_chat`");
                if (ImeFeedbackDatabase_Impl.this.mCallbacks != null) {
                    int size = ImeFeedbackDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ImeFeedbackDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Fires for a new database file, after the table has been created.
                if (ImeFeedbackDatabase_Impl.this.mCallbacks != null) {
                    int size = ImeFeedbackDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ImeFeedbackDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker initializes on this connection.
                ImeFeedbackDatabase_Impl.this.mDatabase = db;
                ImeFeedbackDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ImeFeedbackDatabase_Impl.this.mCallbacks != null) {
                    int size = ImeFeedbackDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ImeFeedbackDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Clears full-text sync triggers after any migration; the schema declares no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 14 matches the fourteen expected columns.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(14);
                // Primary-key position 1 marks id as the sole key column.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
                hashMap.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                hashMap.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, 1));
                hashMap.put("receiver", new TableInfo.Column("receiver", "INTEGER", true, 0, null, 1));
                hashMap.put("scheme", new TableInfo.Column("scheme", "TEXT", true, 0, null, 1));
                hashMap.put("uniqid", new TableInfo.Column("uniqid", "INTEGER", true, 0, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                // notNull false here mirrors the missing NOT NULL on imgUri in the CREATE
                // statement.
                hashMap.put("imgUri", new TableInfo.Column("imgUri", "TEXT", false, 0, null, 1));
                hashMap.put("imgLocalPath", new TableInfo.Column("imgLocalPath", "TEXT", true, 0, null, 1));
                hashMap.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("feedback_chat", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo found = TableInfo.read(db, "feedback_chat");
                // Any difference in column set, type, nullability or key position fails
                // validation, and the message carries both schemas.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "feedback_chat(com.tencent.wetype.plugin.hld.feedback.ImeLocalFeedbackChatItem).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "4f5c91ca63558ee332f9d9e30f8ee69c", "ab42e42cbf4b477e4d00475f266c4fe0");
        // Room's helper becomes the callback of a SQLite helper from the configured factory,
        // opened under the configured name.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Lists the converters FeedbackChatDaoImpl reports for FeedbackDao, so Room can check that
        // they were supplied.
        hashMap.put(FeedbackDao.class, FeedbackChatDaoImpl.getRequiredConverters());
        return hashMap;
    }

    /** Empties every table in one transaction, then checkpoints and compacts the file. */
    @Override
    public void clearAllTables() {
        // Rejects main-thread calls, as the delete and VACUUM block on disk I/O.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Deleting rows keeps the table and its schema; only the contents go.
            _db.execSQL("DELETE FROM `feedback_chat`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full checkpoint moves write-ahead-log pages into the
            // database file; the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is illegal inside a transaction, so it runs only when none is still open on
            // this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
