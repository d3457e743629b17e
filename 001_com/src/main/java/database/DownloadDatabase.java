/*
 * One helper per process, built on the application context, owns download.db and its single table
 * keyed by URL. insertData writes or replaces a whole row, and updateProgress changes only the
 * length, percentage and status of a row already there. getData rebuilds a DownloadData from a
 * row, and deleteData drops it.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.wetype.plugin.hld.download.data.DownloadData;

/**
 * The saved state of range downloads, one row per URL, so that a paused or failed download
 * resumes where it stopped. The download task writes it and reads it back when it is made again.
 */
public class DownloadDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "download";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * helper.
     */
    private static volatile DownloadDatabase instance;

    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the lasting
                    // instance holds no Activity.
                    instance = new DownloadDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DownloadDatabase(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The url primary key is what gives one row per URL, and the replace in insertData relies
        // on it.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, path TEXT, name TEXT,"
                + " child_task_count INTEGER, current_length INTEGER, total_length INTEGER,"
                + " percentage REAL, status INTEGER, last_modify TEXT, date INTEGER)");
    }

    /** Version 1 is the only schema so far: there is nothing to migrate. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(DownloadData data) {
        ContentValues values = new ContentValues();
        values.put("url", data.getUrl());
        values.put("path", data.getPath());
        values.put("name", data.getName());
        values.put("child_task_count", data.getChildTaskCount());
        values.put("current_length", data.getCurrentLength());
        values.put("total_length", data.getTotalLength());
        values.put("percentage", data.getPercentage());
        values.put("status", data.getStatus());
        values.put("last_modify", data.getLastModify());
        values.put("date", data.getDate());
        // With CONFLICT_REPLACE, inserting a URL that is already saved removes the old row and
        // writes the new one, so its saved progress is overwritten.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved row for the URL, or null when none is saved. */
    public DownloadData getData(String url) {
        // try-with-resources closes the cursor on both returns, the early null as well.
        try (Cursor c = getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url},
                null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // The constructor takes its values by position (url, path, child_task_count, name,
            // current, total, last_modify, date), so the order of these reads must follow it.
            DownloadData data = new DownloadData(url, c.getString(c.getColumnIndexOrThrow("path")),
                    c.getInt(c.getColumnIndexOrThrow("child_task_count")),
                    c.getString(c.getColumnIndexOrThrow("name")),
                    c.getInt(c.getColumnIndexOrThrow("current_length")),
                    c.getInt(c.getColumnIndexOrThrow("total_length")),
                    c.getString(c.getColumnIndexOrThrow("last_modify")),
                    c.getLong(c.getColumnIndexOrThrow("date")));
            // Percentage and status are not constructor arguments, so they are set after the
            // object is built.
            data.setPercentage(c.getFloat(c.getColumnIndexOrThrow("percentage")));
            data.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
            return data;
        }
    }

    /**
     * Only these three columns change; when no row has the URL, the update touches nothing and no
     * row is made.
     */
    public void updateProgress(int currentLength, float percentage, int status, String url) {
        ContentValues values = new ContentValues();
        values.put("current_length", currentLength);
        values.put("percentage", percentage);
        values.put("status", status);
        getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
    }

    public void deleteData(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }
}
