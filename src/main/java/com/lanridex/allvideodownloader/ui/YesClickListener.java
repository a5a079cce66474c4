/*
 * Closes the dialog and reloads the current page, so the page's requests pass through
 * onLoadResource again.
 */
package com.lanridex.allvideodownloader.ui;

import android.content.DialogInterface;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Reloads the page, so that the videos it plays are caught this time. */
public class YesClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public YesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.webView.reload();
    }
}
