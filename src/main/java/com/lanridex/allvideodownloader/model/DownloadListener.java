/*
 * Declares one callback that takes a found video address. The annotation makes it callable from
 * page script once the implementing object is added to the web view.
 */
package com.lanridex.allvideodownloader.model;

import android.webkit.JavascriptInterface;

/** Receives the videos found on a page, from the web view's client and from the page's script. */
public interface DownloadListener {

    @JavascriptInterface
    void onVideoFound(String url);
}
