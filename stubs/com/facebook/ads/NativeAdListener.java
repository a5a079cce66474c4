/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), whose code is a dex file that the
 * JVM cannot load. It holds only the members that the app calls and reaches no ad server.
 */
package com.facebook.ads;

/** Listener of a native ad, whose media are also downloaded. */
public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
