/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), whose code is a dex file that the
 * JVM cannot load. It holds only the members that the app calls and reaches no ad server.
 */
package com.facebook.ads;

/** What a native ad caches of its media when it loads. */
public class NativeAdBase {

    public enum MediaCacheFlag {
        NONE,
        ALL
    }
}
