/*
 * Checks the search bar end to end under Robolectric. Text is set, the GO editor action is fired,
 * and the web view's shadow reports which address was loaded. A local HttpServer gives a typed
 * address something to answer it, and the connectivity shadow removes the network for the last
 * case.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.lanridex.allvideodownloader.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The search bar: an address is opened, words are searched, YouTube refused, no network told. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * TextView.onEditorAction hands GO to the listener with a null KeyEvent, which is the same
     * path the keyboard's go key takes.
     */
    private static void type(MainActivity activity, String text) {
        activity.searchBar.setText(text);
        activity.searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void typedAddressIsLoaded() throws Exception {
        HttpServer server = TestSupport.serve(200, "<html>page</html>".getBytes());
        try {
            final MainActivity activity = TestSupport.launch().get();
            final ShadowWebView web = shadowOf(activity.webView);
            // The bar stays unfocusable until it is touched, and the touch-down at (1, 1) must
            // make it focusable through SearchBarTouchListener.
            assertFalse(activity.searchBar.isFocusable());
            activity.searchBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertTrue(activity.searchBar.isFocusable());
            type(activity, TestSupport.address(server, "/page"));
            TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
            assertEquals("http://" + TestSupport.address(server, "/page"), web.getLastLoadedUrl());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wordsAreSearchedOnGoogle() throws Exception {
        final MainActivity activity = TestSupport.launch().get();
        final ShadowWebView web = shadowOf(activity.webView);
        // The two spaces collapse into one plus and the ampersand is encoded, giving
        // q=funny+cat+%26+dog+videos.
        type(activity, "funny  cat & dog videos");
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals("https://google.com/search?q=funny+cat+%26+dog+videos", web.getLastLoadedUrl());
    }

    @Test
    public void youtubeIsRefusedWithWarningAndGoogleIsLoaded() throws Exception {
        final MainActivity activity = TestSupport.launch().get();
        final ShadowWebView web = shadowOf(activity.webView);
        type(activity, "https://www.youtube.com/watch?v=1");
        // The warning dialog is expected at once, before any page loads.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.war_youtube), message.getText().toString());
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        // A Google page is loaded in place of the refused address.
        assertTrue(web.getLastLoadedUrl().startsWith("https://google.com"));
    }

    @Test
    public void progressBarFollowsLoadingAndHidesWhenDone() {
        MainActivity activity = TestSupport.launch().get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // Called directly on the registered client, so no page has to load.
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void noNetworkShowsToastAndLoadsNothing() throws Exception {
        ActivityController<MainActivity> controller = TestSupport.launch();
        MainActivity activity = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the typed address must not be loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(activity, "youtube.com/watch?v=1");
        TestSupport.waitFor(() -> true);
        // The toast carries the no-internet string, and the web view recorded no load at all.
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        // the typed address stays current: pausing and resuming before any page must not fail
        controller.pause().resume();
    }
}
