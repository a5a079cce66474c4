/*
 * Dismisses the dialog whose button was pressed. The button index is ignored, so the same listener
 * fits any button.
 */
package com.lanridex.allvideodownloader.ui;

import android.content.DialogInterface;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Closes the notice of the download button. */
public class NoClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public NoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
