/*
 * Videos reach MainActivity.onVideoFound by two routes. The first checks each request address
 * against VideoInfo.VIDEO_FILE as it loads. The second runs FIND_VIDEOS after a page finishes and
 * reads the sources of its video elements, which catches sources whose address has no recognised
 * extension. Page starts and finishes are also passed on with the web view's current title.
 */
package com.lanridex.allvideodownloader.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanridex.allvideodownloader.activity.MainActivity;
import com.lanridex.allvideodownloader.model.VideoInfo;

import java.util.Locale;

/**
 * Follows the pages of the web view: a started page is shown in the search bar, a finished one
 * goes into the history, and every video file the page loads or plays is reported to MainActivity.
 */
public class BrowserViewClient extends WebViewClient {

    /** Reports the source of each video element of the page through the FBDownloader interface. */
    public static final String FIND_VIDEOS = "(function() {"
            + " var videos = document.getElementsByTagName('video');"
            + " for (var i = 0; i < videos.length; i++) {"
            + "  var src = videos[i].currentSrc || videos[i].src;"
            + "  if (src && src.indexOf('http') == 0) { FBDownloader.onVideoFound(src); }"
            + " }"
            + "})();";

    private final MainActivity activity;

    public BrowserViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.navigateTo(url, view.getTitle());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.recordHistory(url, view.getTitle());
        // Runs after the page finishes, so its video elements exist. Only sources starting with
        // http are passed on, so blob: and data: sources are skipped. FBDownloader must match the
        // name under which the listener is added to the web view, and the script's result is
        // discarded.
        view.evaluateJavascript(FIND_VIDEOS, null);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Every request of the page passes through here. For example, player.js is ignored while
        // clip_720p.mp4 is reported.
        if (VideoInfo.VIDEO_FILE.matcher(url.toLowerCase(Locale.US)).find()) {
            activity.onVideoFound(url);
        }
    }
}
