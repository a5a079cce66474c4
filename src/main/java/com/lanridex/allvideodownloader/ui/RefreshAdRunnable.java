/*
 * Reschedules itself on the activity's handler after every run, so a single post starts an endless
 * cycle.
 */
package com.lanridex.allvideodownloader.ui;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Every 15 minutes shows whichever interstitial is loaded, AdMob's first. */
public class RefreshAdRunnable implements Runnable {

    /**
     * 15 * 60 * 1000 = 900000 milliseconds.
     */
    public static final long PERIOD = 15 * 60 * 1000;

    private final MainActivity activity;

    public RefreshAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adMobInterstitial.isLoaded()) {
            activity.adMobInterstitial.show();
        } else if (activity.facebookInterstitial.isAdLoaded()) {
            activity.facebookInterstitial.show();
        }
        // Posted again even when no ad was ready, so once started the cycle never stops.
        activity.handler.postDelayed(this, PERIOD);
    }
}
