/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), whose code is a dex file that the
 * JVM cannot load. It holds only the members that the app calls and reaches no ad server.
 */
package com.facebook.ads;

/** Listener of an interstitial, which is also displayed and dismissed. */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
