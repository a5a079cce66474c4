/*
 * Keeps history rows and bookmarks in one table behind a single shared SQLite helper, and only the
 * bookmark column tells the two apart. getPages hands its caller an open cursor that the caller
 * must close, while addBookmark opens and closes its own cursor.
 */
package com.lanridex.allvideodownloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The pages visited and the bookmarks, in table tbl_hisbook (bookmark '0' or '1'). */
public class HistoryDatabase extends SQLiteOpenHelper {

    private static HistoryDatabase instance;

    /**
     * Synchronized so that two threads cannot both see null and build two helpers. The application
     * context keeps the static instance from holding an activity.
     */
    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The bookmark column has TEXT affinity, so the integer 1 stored by addBookmark is kept as
        // the text '1' and matches the string comparisons in the queries.
        db.execSQL("CREATE TABLE tbl_hisbook (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, bookmark TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The history rows or the bookmark rows, newest first, with the row id as _id. */
    public Cursor getPages(boolean bookmarks) {
        // AUTOINCREMENT ids only grow, so descending id order lists the newest row first.
        return getReadableDatabase().rawQuery(
                "SELECT id AS _id, title, url FROM tbl_hisbook WHERE bookmark=? ORDER BY id DESC",
                new String[]{bookmarks ? "1" : "0"});
    }

    /** Keeps a page as a bookmark, once. */
    public void addBookmark(String title, String url) {
        SQLiteDatabase db = getWritableDatabase();
        // The duplicate check looks only among bookmarks, so a history row with the same address
        // does not stop a bookmark from being added.
        Cursor cursor = db.rawQuery("SELECT id FROM tbl_hisbook WHERE url=? AND bookmark='1'", new String[]{url});
        try {
            if (cursor.getCount() > 0) {
                return;
            }
        } finally {
            // Closed in finally, so the early return for a duplicate leaks no cursor.
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("bookmark", 1);
        db.insert("tbl_hisbook", null, values);
    }
}
