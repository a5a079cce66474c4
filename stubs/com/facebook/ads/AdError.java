/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), whose code is a dex file that the
 * JVM cannot load. It holds only the members that the app calls and reaches no ad server.
 */
package com.facebook.ads;

/** Why an ad failed; this stand-in never fails a load. */
public class AdError {
}
