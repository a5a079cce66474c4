/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), whose code is a dex file that the
 * JVM cannot load. It holds only the members that the app calls and reaches no ad server.
 */
package com.facebook.ads;

import android.content.Context;

/** Start of the ad network; with no server to reach there is nothing to set up. */
public class AudienceNetworkAds {

    /**
     * Empty here; the real SDK starts itself.
     */
    public static void initialize(Context context) {
    }
}
