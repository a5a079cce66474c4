/*
 * Launches MainActivity under Robolectric and drives the main looper's clock to check what launch
 * sets up and how often interstitials are shown. Work posted to the main looper, including the
 * refresh cycle, runs only when the test idles the looper, so time advances in steps the test
 * chooses.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import c.f.g2;
import com.facebook.ads.InterstitialAd;
import com.lanridex.allvideodownloader.activity.MainActivity;
import com.lanridex.allvideodownloader.ui.FacebookAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Ads and push registration at start; the interstitial shown every 15 minutes. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts calls of show and then delegates to the real method, so the test can see each turn of
     * RefreshAdRunnable.
     */
    static class CountingAd extends InterstitialAd {
        int shows;

        CountingAd(Context context) {
            super(context, "test");
        }

        @Override
        public boolean show() {
            shows++;
            return super.show();
        }
    }

    @Test
    public void startRegistersPushAndLoadsAds() {
        // Cleared first, so the checks below prove that the launch assigned these fields.
        g2.appId = null;
        g2.senderId = null;
        MainActivity activity = TestSupport.launch().get();
        // Runs whatever the launch posted to the main looper before the checks are made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00000000-0000-0000-0000-000000000000", g2.appId);
        assertEquals("REMOTE", g2.senderId);
        assertTrue(activity.facebookInterstitial.isAdLoaded());
        assertSame(activity.findViewById(R.id.native_ad_container), activity.nativeAdLayout);
        // These checks follow NativeAdListener.onAdLoaded: the layout field holds the container
        // view, and the inflated ad view was added to it.
        assertSame(activity.nativeAdLayout, activity.adContainer.getParent());
        assertNotNull(activity.adContainer.findViewById(R.id.native_ad_title));
        assertNotNull(activity.adContainer.findViewById(R.id.native_ad_call_to_action));
        assertEquals(activity.getString(R.string.Interstitial_Ad_unit), activity.adMobInterstitial.getAdUnitId());
    }

    @Test
    public void loadedInterstitialIsShownEvery15MinutesAndReloaded() {
        MainActivity activity = TestSupport.launch().get();
        CountingAd ad = new CountingAd(activity);
        ad.setAdListener(new FacebookAdListener(activity));
        // Swapped in after launch. RefreshAdRunnable reads this field on every run, so it is this
        // ad that gets shown.
        activity.facebookInterstitial = ad;
        ad.loadAd();
        // At 14 minutes the first turn has not come yet, and the single extra minute reaches the
        // 900000 ms period. A counted show also means the AdMob interstitial was not loaded,
        // because otherwise it would have been shown instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals(0, ad.shows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, ad.shows);
        // The ad is still loaded after the show, so the turn 15 minutes later shows it again.
        assertTrue(ad.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(2, ad.shows);
    }
}
