package com.lanridex.allvideodownloader.ui;

import android.content.DialogInterface;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Closes the dialog of the download button. */
public class CancelClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
