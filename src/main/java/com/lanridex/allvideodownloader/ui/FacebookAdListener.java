/*
 * Only the dismissal does anything: it asks the activity's current Facebook interstitial to load
 * again, so a later RefreshAdRunnable turn can show it. The other callbacks are required by the
 * interface but left empty, so load errors are ignored and no retry happens.
 */
package com.lanridex.allvideodownloader.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lanridex.allvideodownloader.activity.MainActivity;

/** Listener of the Facebook interstitial: once it is dismissed, the next one is loaded. */
public class FacebookAdListener implements InterstitialAdListener {

    private final MainActivity activity;

    public FacebookAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.facebookInterstitial.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
