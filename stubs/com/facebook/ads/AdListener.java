/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), whose code is a dex file that the
 * JVM cannot load. It holds only the members that the app calls and reaches no ad server.
 */
package com.facebook.ads;

/** What every ad tells its listener. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
