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
 * Backs a single table, feedback_chat. Its one DAO is created lazily, at most once per instance.
 */
public final class ImeFeedbackDatabase_Impl extends ImeFeedbackDatabase {
    private volatile FeedbackDao feedbackDao;

    @Override
    public FeedbackDao createFeedbackDao() {
        // Double-checked creation on a volatile field. The inner check under the lock stops
        // concurrent callers from creating two FeedbackChatDaoImpl instances.
        FeedbackDao dao;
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
    protected androidx.room.o_2 g() {
        // The table name must match the CREATE TABLE statement below.
        return new androidx.room.o_2(this, new HashMap(0), new HashMap(0), "feedback_chat");
    }

    @Override
    protected d1.h_2 h(androidx.room.f_2 configuration) {
        l0_2 openHelper = new l0_2(configuration, new l0_2.b_2(1) {
            @Override
            public void a(d1.g_2 db) {
                // imgUri is the only column without NOT NULL. g(db) mirrors that by passing false
                // for it alone.
                db.n("CREATE TABLE IF NOT EXISTS `feedback_chat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `content` TEXT NOT NULL, `type` INTEGER NOT NULL, `sender` INTEGER NOT NULL, `receiver` INTEGER NOT NULL, `scheme` TEXT NOT NULL, `uniqid` INTEGER NOT NULL, `state` INTEGER NOT NULL, `imgUri` TEXT, `imgLocalPath` TEXT NOT NULL, `showTime` INTEGER NOT NULL)");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash equals the first hash string passed to l0_2 below. Change both
                // together with the schema.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f5c91ca63558ee332f9d9e30f8ee69c')");
            }

            @Override
            public void b(d1.g_2 db) {
                // The table is dropped first, then every list entry receives b(db) in index order.
                // A null list is skipped.
                db.n("DROP TABLE IF EXISTS `feedback_chat`");
                if (ImeFeedbackDatabase_Impl.this.h != null) {
                    int size = ImeFeedbackDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((j0_2.b_2) ImeFeedbackDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            public void c(d1.g_2 db) {
                if (ImeFeedbackDatabase_Impl.this.h != null) {
                    int size = ImeFeedbackDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((j0_2.b_2) ImeFeedbackDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(d1.g_2 db) {
                ImeFeedbackDatabase_Impl.this.a = db;
                ImeFeedbackDatabase_Impl.this.u(db);
                if (ImeFeedbackDatabase_Impl.this.h != null) {
                    int size = ImeFeedbackDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((j0_2.b_2) ImeFeedbackDatabase_Impl.this.h.get(i)).c(db);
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
                HashMap hashMap = new HashMap(14);
                // The third argument follows the DDL, with true for NOT NULL columns. The fourth
                // is 1 only for the primary key id.
                hashMap.put("id", new b1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("seq", new b1.d_2.a_2("seq", "INTEGER", true, 0, null, 1));
                hashMap.put("ctime", new b1.d_2.a_2("ctime", "INTEGER", true, 0, null, 1));
                hashMap.put("flag", new b1.d_2.a_2("flag", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new b1.d_2.a_2("content", "TEXT", true, 0, null, 1));
                hashMap.put("type", new b1.d_2.a_2("type", "INTEGER", true, 0, null, 1));
                hashMap.put("sender", new b1.d_2.a_2("sender", "INTEGER", true, 0, null, 1));
                hashMap.put("receiver", new b1.d_2.a_2("receiver", "INTEGER", true, 0, null, 1));
                hashMap.put("scheme", new b1.d_2.a_2("scheme", "TEXT", true, 0, null, 1));
                hashMap.put("uniqid", new b1.d_2.a_2("uniqid", "INTEGER", true, 0, null, 1));
                hashMap.put("state", new b1.d_2.a_2("state", "INTEGER", true, 0, null, 1));
                // false matches the nullable imgUri column. Passing true would make the live table
                // fail the comparison.
                hashMap.put("imgUri", new b1.d_2.a_2("imgUri", "TEXT", false, 0, null, 1));
                hashMap.put("imgLocalPath", new b1.d_2.a_2("imgLocalPath", "TEXT", true, 0, null, 1));
                hashMap.put("showTime", new b1.d_2.a_2("showTime", "INTEGER", true, 0, null, 1));
                b1.d_2 expected = new b1.d_2("feedback_chat", hashMap, new HashSet(0), new HashSet(0));
                // found is read from the open database. Any difference in columns or flags returns
                // false along with both descriptions.
                b1.d_2 found = b1.d_2.a(db, "feedback_chat");
                if (expected.equals(found)) {
                    return new l0_2.c_2(true, null);
                }
                return new l0_2.c_2(false, "feedback_chat(com.tencent.wetype.plugin.hld.feedback.ImeLocalFeedbackChatItem).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "4f5c91ca63558ee332f9d9e30f8ee69c", "ab42e42cbf4b477e4d00475f266c4fe0");
        d1.h_2.b_2 openHelperConfig = d1.h_2.b_2.a(configuration.a).c(configuration.b).b(openHelper).a();
        return configuration.c.a(openHelperConfig);
    }

    @Override
    public List<a1.a_2> j(Map<Class<Object>, Object> map) {
        // Returns a fixed-size empty list, so callers cannot add to it.
        return Arrays.asList(new a1.a_2[0]);
    }

    @Override
    public Set<Class<Object>> o() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        HashMap hashMap = new HashMap();
        // Maps the single DAO interface to its implementation's converter list.
        hashMap.put(FeedbackDao.class, FeedbackChatDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
