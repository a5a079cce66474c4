/*
 * Gets the launcher intent from the manifest through the package manager and builds MainActivity
 * with it, as Android starts the app. It then checks that the activity set up its action bar and
 * toolbar, a drawer menu of ten items, and shown search bar, WebView and download button.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lanridex.allvideodownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher intent of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentStartsMainActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanridex.allvideodownloader");
        // Null here means the package declares no launcher activity.
        assertNotNull(launch);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch)
                .setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Ten is the drawer menu's item count, so adding or removing a menu entry changes this
        // number.
        assertEquals(10, navigation.getMenu().size());
        // isShown is true only if the view and every ancestor are visible and attached, so these
        // checks also cover the layout's nesting.
        assertTrue(drawer.isShown());
        assertTrue(activity.searchBar.isShown());
        assertTrue(activity.webView.isShown());
        assertTrue(activity.downloadButton.isShown());
    }
}
