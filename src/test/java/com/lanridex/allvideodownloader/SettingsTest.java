package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.navigation.NavigationView;
import com.lanridex.allvideodownloader.activity.MainActivity;
import com.lanridex.allvideodownloader.activity.SettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The settings screen: home page, last page at start, history saving turned off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static ActivityController<SettingsActivity> openSettings(MainActivity activity) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_settings));
        // The settings item starts a plain activity, not for a result, so the next started intent
        // is taken and built into the screen.
        return Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
    }

    private static void assertStartLoads(String url) throws Exception {
        // A fresh MainActivity whose first load may be posted from background work, hence the
        // wait.
        final ShadowWebView web = shadowOf(TestSupport.launch().get().webView);
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals(url, web.getLastLoadedUrl());
    }

    @Test
    public void homePageIsLoadedAtStart() throws Exception {
        HttpServer server = TestSupport.serve(200, "<html>home</html>".getBytes());
        try {
            ActivityController<SettingsActivity> settings = openSettings(TestSupport.launch().get());
            settings.get().homePage.setText(TestSupport.address(server, "/home"));
            settings.get().findViewById(R.id.rb_startup_home).performClick();
            // Settings is ended before the relaunch, so whatever it stores on leaving is in place
            // when the new MainActivity picks its start page.
            settings.pause().stop().destroy();
            assertStartLoads("http://" + TestSupport.address(server, "/home"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void lastPageIsLoadedAtStart() throws Exception {
        HttpServer server = TestSupport.serve(200, "<html>last</html>".getBytes());
        try {
            ActivityController<MainActivity> main = TestSupport.launch();
            main.get().searchBar.setText(TestSupport.address(server, "/last"));
            // Loading the page through the search bar's GO action makes it the current page that
            // the last-page option should bring back.
            main.get().searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
            ActivityController<SettingsActivity> settings = openSettings(main.get());
            settings.get().findViewById(R.id.rb_startup_last).performClick();
            settings.pause().stop().destroy();
            // The old MainActivity is paused before the relaunch, as leaving the app would, so the
            // new one sees what the old one kept.
            main.pause();
            assertStartLoads("http://" + TestSupport.address(server, "/last"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void historyIsNotSavedWhenTurnedOff() {
        ActivityController<MainActivity> main = TestSupport.launch();
        ActivityController<SettingsActivity> settings = openSettings(main.get());
        // One click must turn saving off, since the flag is expected false afterwards.
        settings.get().saveHistory.performClick();
        settings.pause();
        // Pause then resume gives MainActivity the chance to read the setting again.
        MainActivity activity = main.pause().resume().get();
        assertFalse(activity.saveHistory);
        // Called directly; with saving off, tbl_hisbook must stay empty.
        activity.recordHistory("http://127.0.0.1/page", "Page");
        Cursor rows = activity.historyDatabase.getReadableDatabase()
                .rawQuery("SELECT * FROM tbl_hisbook", null);
        assertEquals(0, rows.getCount());
        rows.close();
    }
}
