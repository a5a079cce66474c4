package com.lanridex.allvideodownloader.util;

/** Address helper of the app's loaders. */
public class UrlHelper {

    /** Turns a typed address into an http:// URL; one that already has a scheme stays as it is. */
    public static String toHttpUrl(String address) {
        String trimmed = address.trim();
        if (trimmed.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }
}
