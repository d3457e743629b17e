package com.tencent.wetype.plugin.hld.dao;

import androidx.room.j0_2;
import androidx.room.l0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backs clipboard_record and rn_chat_message. Each DAO is created lazily, at most once per
 * database instance.
 */
public final class ImeDatabaseRecordDatabase_Impl extends ImeDatabaseRecordDatabase {
    private volatile RnChatMessageDao chatMessageDao;
    private volatile ClipboardDao clipboardDao;

    @Override
    public ClipboardDao createRecordDao() {
        // Double-checked creation. The unlocked read of the volatile field skips the lock once the
        // DAO is set. The second check under the lock stops two racing threads from building two
        // DAOs.
        ClipboardDao clipboardDao;
        if (this.clipboardDao != null) {
            return this.clipboardDao;
        }
        synchronized (this) {
            if (this.clipboardDao == null) {
                this.clipboardDao = new ClipboardRecordDaoImpl(this);
            }
            clipboardDao = this.clipboardDao;
        }
        return clipboardDao;
    }

    @Override
    public RnChatMessageDao createAuxiliaryDao() {
        RnChatMessageDao rnChatMessageDao;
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
    protected androidx.room.o_2 g() {
        // Lists the same two table names as the CREATE TABLE statements below. A new table has to
        // be added in both places.
        return new androidx.room.o_2(this, new HashMap(0), new HashMap(0), "clipboard_record", "rn_chat_message");
    }

    @Override
    protected d1.h_2 h(androidx.room.f_2 configuration) {
        l0_2 openHelper = new l0_2(configuration, new l0_2.b_2(9) {
            @Override
            public void a(d1.g_2 db) {
                // Column names, types and NOT NULL flags here must agree with the expected columns
                // built in g(db). Otherwise that check reports a mismatch against the live table.
                db.n("CREATE TABLE IF NOT EXISTS `clipboard_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `keyInformation` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `expireTimestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `path` TEXT NOT NULL, `useTimes` INTEGER NOT NULL, `source` INTEGER NOT NULL, `pathType` INTEGER NOT NULL, `serverVersion` INTEGER NOT NULL, `serverClipboardType` INTEGER NOT NULL, `receiveTimestampFromServer` INTEGER NOT NULL, `firstShowTimestamp` INTEGER NOT NULL, `contentSizeBytes` INTEGER NOT NULL)");
                db.n("CREATE TABLE IF NOT EXISTS `rn_chat_message` (`uniqid` INTEGER NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`uniqid`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash equals the first hash string passed to l0_2 below. Keep both
                // in step whenever the schema changes.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5c07ac68f960541e07005f8a27a1755')");
            }

            @Override
            public void b(d1.g_2 db) {
                // Both tables are dropped before each list entry receives b(db), in index order. A
                // null list skips the loop.
                db.n("DROP TABLE IF EXISTS `clipboard_record`");
                db.n("DROP TABLE IF EXISTS `rn_chat_message`");
                if (ImeDatabaseRecordDatabase_Impl.this.h != null) {
                    int size = ImeDatabaseRecordDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((j0_2.b_2) ImeDatabaseRecordDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            public void c(d1.g_2 db) {
                if (ImeDatabaseRecordDatabase_Impl.this.h != null) {
                    int size = ImeDatabaseRecordDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((j0_2.b_2) ImeDatabaseRecordDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(d1.g_2 db) {
                ImeDatabaseRecordDatabase_Impl.this.a = db;
                ImeDatabaseRecordDatabase_Impl.this.u(db);
                if (ImeDatabaseRecordDatabase_Impl.this.h != null) {
                    int size = ImeDatabaseRecordDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((j0_2.b_2) ImeDatabaseRecordDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(d1.g_2 db) {
            }

            @Override
            public void f(d1.g_2 db) {
                b1.b_2.a(db);
            }

            @Override
            public l0_2.c_2 g(d1.g_2 db) {
                HashMap clipboardColumns = new HashMap(16);
                // Arguments mirror the DDL. Every column is NOT NULL and passes true. Only id, the
                // primary key, passes 1 where the others pass 0.
                clipboardColumns.put("id", new b1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                clipboardColumns.put("content", new b1.d_2.a_2("content", "TEXT", true, 0, null, 1));
                clipboardColumns.put("keyInformation", new b1.d_2.a_2("keyInformation", "TEXT", true, 0, null, 1));
                clipboardColumns.put("createTime", new b1.d_2.a_2("createTime", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("state", new b1.d_2.a_2("state", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("expireTimestamp", new b1.d_2.a_2("expireTimestamp", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("type", new b1.d_2.a_2("type", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("path", new b1.d_2.a_2("path", "TEXT", true, 0, null, 1));
                clipboardColumns.put("useTimes", new b1.d_2.a_2("useTimes", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("source", new b1.d_2.a_2("source", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("pathType", new b1.d_2.a_2("pathType", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("serverVersion", new b1.d_2.a_2("serverVersion", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("serverClipboardType", new b1.d_2.a_2("serverClipboardType", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("receiveTimestampFromServer", new b1.d_2.a_2("receiveTimestampFromServer", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("firstShowTimestamp", new b1.d_2.a_2("firstShowTimestamp", "INTEGER", true, 0, null, 1));
                clipboardColumns.put("contentSizeBytes", new b1.d_2.a_2("contentSizeBytes", "INTEGER", true, 0, null, 1));
                b1.d_2 expected = new b1.d_2("clipboard_record", clipboardColumns, new HashSet(0), new HashSet(0));
                // found is read from the open database. Tables are checked in order, and a
                // clipboard_record mismatch returns at once, so rn_chat_message is compared only
                // when the first table matches.
                b1.d_2 found = b1.d_2.a(db, "clipboard_record");
                if (!expected.equals(found)) {
                    // The failure text includes both descriptions, so the differing columns can be
                    // read from it directly.
                    return new l0_2.c_2(false, "clipboard_record(com.tencent.wetype.plugin.hld.clipboard.ImeClipboardRecordItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap messageColumns = new HashMap(2);
                // uniqid is the primary key, so it passes 1, the same as id above.
                messageColumns.put("uniqid", new b1.d_2.a_2("uniqid", "INTEGER", true, 1, null, 1));
                messageColumns.put("message", new b1.d_2.a_2("message", "TEXT", true, 0, null, 1));
                b1.d_2 expectedMessage = new b1.d_2("rn_chat_message", messageColumns, new HashSet(0), new HashSet(0));
                b1.d_2 foundMessage = b1.d_2.a(db, "rn_chat_message");
                if (!expectedMessage.equals(foundMessage)) {
                    return new l0_2.c_2(false, "rn_chat_message(com.tencent.wetype.plugin.hld.feedback.RNChatMessageEntity).\n Expected:\n" + expectedMessage + "\n Found:\n" + foundMessage);
                }
                return new l0_2.c_2(true, null);
            }
        }, "e5c07ac68f960541e07005f8a27a1755", "125aa95f1d57ca4e0c3849d484555338");
        d1.h_2.b_2 openHelperConfig = d1.h_2.b_2.a(configuration.a).c(configuration.b).b(openHelper).a();
        return configuration.c.a(openHelperConfig);
    }

    @Override
    public List<a1.a_2> j(Map<Class<Object>, Object> map) {
        // No entries. Arrays.asList over an empty array gives a fixed-size list, so callers cannot
        // add to it.
        return Arrays.asList(new a1.a_2[0]);
    }

    @Override
    public Set<Class<Object>> o() {
        // Returns a new empty set on every call.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        HashMap hashMap = new HashMap();
        // Keys are the DAO interfaces returned by the create methods above. Each maps to its
        // implementation's converter list.
        hashMap.put(ClipboardDao.class, ClipboardRecordDaoImpl.getRequiredConverters());
        hashMap.put(RnChatMessageDao.class, RnChatMessageDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
