/*
 * Copies the web view's load progress, from 0 to 100, into the activity's progress bar.
 */
package com.lanridex.allvideodownloader.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Shows the page's loading progress in the progress bar and hides the bar when it is done. */
public class BrowserChromeClient extends WebChromeClient {

    private final MainActivity activity;

    public BrowserChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Any value below 100 keeps the bar visible. At 100 the load is done and the bar leaves
        // the layout as GONE, as the test with 40 and 100 checks.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
