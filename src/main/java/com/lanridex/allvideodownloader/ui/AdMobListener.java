/*
 * Loads a fresh AdMob request into the activity's interstitial field after each close, so
 * RefreshAdRunnable can find it loaded again on a later turn.
 */
package com.lanridex.allvideodownloader.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.lanridex.allvideodownloader.activity.MainActivity;

/** Listener of the AdMob interstitial: once it is closed, the next one is loaded. */
public class AdMobListener extends AdListener {

    private final MainActivity activity;

    public AdMobListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
