/*
 * Records visited pages by calling MainActivity's WebView client directly, then opens the history
 * and bookmarks screens from the drawer and checks their rows and the URL that comes back. Each
 * test starts with TestSupport.launch, which drops the HistoryDatabase instance that an earlier
 * test held. Both screens are HistoryActivity, started for a result with request code 2 for
 * history and 1 for bookmarks. The test builds each screen from the recorded intent, and the
 * result of a picked row is fed back to MainActivity, which then loads that URL.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lanridex.allvideodownloader.activity.HistoryActivity;
import com.lanridex.allvideodownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** History and bookmarks: finished pages are kept, listed newest first, bookmarked and opened again. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Fires the start and finish callbacks of the client that MainActivity set on its WebView, in
     * the order a real load gives, with no favicon; nothing is fetched over the network.
     */
    private static void visit(MainActivity activity, String url) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
    }

    /** Picks the drawer item and builds the screen it starts, checking the request code. */
    private static ShadowActivity.IntentForResult open(MainActivity activity, int item, int requestCode) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(item));
        // Robolectric only records the started intent and builds no activity, so callers build the
        // screen themselves from started.intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private static String rowUrl(ListView list, int position) {
        // Builds the row view fresh, with no recycled view, and reads its text2, where the tests
        // expect the URL; position 0 is the top row.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text2))
                .getText().toString();
    }

    /** Clicks the row and hands the screen's answer back to MainActivity. */
    private static void pick(MainActivity activity, ShadowActivity.IntentForResult started, HistoryActivity screen, int row) {
        // The click goes through the list's item-click listener, so the screen sets its result as
        // a tap would.
        shadowOf(screen.listView).performItemClick(row);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not send a finished screen's result back on its own, so it is delivered
        // here with the intent that started the screen; only then does MainActivity load the
        // picked URL.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void finishedPagesAreListedNewestFirstAndReopened() {
        MainActivity activity = TestSupport.launch().get();
        String first = "https://example.com/first";
        String second = "https://example.com/second";
        visit(activity, first);
        visit(activity, second);

        // Two finished pages should give two history rows.
        ShadowActivity.IntentForResult started = open(activity, R.id.nav_history, 2);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
        assertEquals(2, history.listView.getAdapter().getCount());
        // Newest first: second finished last, so it is row 0.
        assertEquals(second, rowUrl(history.listView, 0));
        assertEquals(first, rowUrl(history.listView, 1));

        // Row 1 is the older page, so the loaded URL shows that the position maps to its own row
        // and not just to the latest page.
        pick(activity, started, history, 1);
        assertEquals(first, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void longPressedHistoryRowBecomesAnOpenableBookmark() {
        MainActivity activity = TestSupport.launch().get();
        String page = "https://example.com/kept";
        visit(activity, page);

        ListView rows = Robolectric.buildActivity(HistoryActivity.class,
                open(activity, R.id.nav_history, 2).intent).setup().get().listView;
        // The listener is called with no view; row 0 is the one page visited.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, rows.getItemIdAtPosition(0));
        assertEquals(activity.getString(R.string.bookmark_added), ShadowToast.getTextOfLatestToast());

        // The bookmarks item opens the same screen with request code 1, so the one long-pressed
        // page must be its only row.
        ShadowActivity.IntentForResult started = open(activity, R.id.nav_bookmarks, 1);
        HistoryActivity bookmarks = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
        assertEquals(1, bookmarks.listView.getAdapter().getCount());
        assertEquals(page, rowUrl(bookmarks.listView, 0));

        // the picked bookmark is opened at once as it is, not probed first and searched
        pick(activity, started, bookmarks, 0);
        assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
