/*
 * Opens the drawer, picks items through MainActivity's onNavigationItemSelected and checks what
 * the WebView loads and whether the drawer is open. It also walks the back key through its three
 * outcomes: closing the drawer, going back in the WebView, and finishing. The drawer moves by
 * animation, so every open or close is followed by settle, which advances the main looper and the
 * drawer's scroller before its state is read.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lanridex.allvideodownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The navigation drawer: a site is opened and the drawer closed; the back key. History: HistoryTest. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static DrawerLayout openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        settle(drawer);
        // Checks that the slide has finished, so a later closed check cannot pass just because the
        // drawer never opened.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        return drawer;
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as each frame would. */
    private static void settle(DrawerLayout drawer) {
        // Five steps of 100 ms advance 500 ms of animation in all, and computeScroll moves the
        // drawer to the scroller's position at each step; the final idle runs anything posted when
        // the slide stops.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(MainActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(id));
    }

    @Test
    public void facebookIsLoadedAndDrawerClosed() throws Exception {
        MainActivity activity = TestSupport.launch().get();
        DrawerLayout drawer = openDrawer(activity);
        pick(activity, R.id.nav_facebook);
        final ShadowWebView web = shadowOf(activity.webView);
        // The load may be posted from background work, so the looper is run until a URL appears
        // instead of reading it at once.
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals("https://www.facebook.com", web.getLastLoadedUrl());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backKeyClosesDrawerThenGoesBackThenFinishes() {
        MainActivity activity = TestSupport.launch().get();
        DrawerLayout drawer = openDrawer(activity);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the drawer open, back is used up by closing it: true comes back, and the activity
        // keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        ShadowWebView web = shadowOf(activity.webView);
        // Two entries let the shadow WebView go back, so the next press calls goBack once instead
        // of finishing.
        web.pushEntryToHistory("http://127.0.0.1/a");
        web.pushEntryToHistory("http://127.0.0.1/b");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // After that one goBack the WebView has no earlier entry, so this third press finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
