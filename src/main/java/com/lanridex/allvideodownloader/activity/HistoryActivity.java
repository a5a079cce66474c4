/*
 * Reads saved pages from HistoryDatabase into a plain two-line list and hands the chosen address
 * back to the caller as an activity result. The EXTRA_BOOKMARKS flag chooses three things: the
 * title, the rows that getPages returns, and the result key. The result key lets the caller tell a
 * bookmark pick from a history pick. One cursor is shared by the adapter and both listeners, and
 * it stays open until onDestroy closes it.
 */
package com.lanridex.allvideodownloader.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanridex.allvideodownloader.R;
import com.lanridex.allvideodownloader.database.HistoryDatabase;

/**
 * The history, or the bookmarks when started with EXTRA_BOOKMARKS, newest first. A tap returns the
 * page's url to MainActivity; a long press on a history row keeps that page as a bookmark.
 */
public class HistoryActivity extends AppCompatActivity {

    public static final String EXTRA_BOOKMARKS = "bookmarks";

    public HistoryDatabase historyDatabase;
    public ListView listView;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean bookmarks = getIntent().getBooleanExtra(EXTRA_BOOKMARKS, false);
        setTitle(bookmarks ? R.string.bookmarks : R.string.history);
        listView = new ListView(this);
        setContentView(listView);

        historyDatabase = HistoryDatabase.getInstance(this);
        // getPages aliases id as _id, which SimpleCursorAdapter requires. The title and url
        // columns fill text1 and text2 of each row.
        cursor = historyDatabase.getPages(bookmarks);
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"title", "url"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's own cursor is reused here. Moving it to the tapped position is
                // what makes the following getString read that row, and the adapter repositions it
                // itself on its next bind.
                cursor.moveToPosition(position);
                Intent result = new Intent();
                // The key differs per mode, so the receiver can tell which list the address came
                // from.
                result.putExtra(bookmarks ? "resultUrlBookmarks" : "resultUrlHistory",
                        cursor.getString(cursor.getColumnIndexOrThrow("url")));
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
        // Bookmark lists get no long press. addBookmark would skip the row anyway, because its
        // address is already a bookmark.
        if (!bookmarks) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    cursor.moveToPosition(position);
                    historyDatabase.addBookmark(cursor.getString(cursor.getColumnIndexOrThrow("title")),
                            cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    Toast.makeText(HistoryActivity.this, R.string.bookmark_added, Toast.LENGTH_SHORT).show();
                    // Returning true consumes the press, so the item click, which would finish
                    // with a result, does not follow it.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed only here because the adapter reads from it for as long as the list
        // is shown.
        cursor.close();
    }
}
