/*
 * Connects the quality list to the save step. The tapped row's position picks the VideoInfo, the
 * list dialog closes, and MainActivity.showSaveDialog takes over.
 */
package com.lanridex.allvideodownloader.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.lanridex.allvideodownloader.activity.MainActivity;
import com.lanridex.allvideodownloader.model.VideoInfo;

import java.util.ArrayList;

/** Closes the list of qualities and opens the save dialog of the picked video. */
public class QualityPickListener implements AdapterView.OnItemClickListener {

    private final MainActivity activity;
    private final ArrayList<VideoInfo> videos;
    private final Dialog dialog;

    public QualityPickListener(MainActivity activity, ArrayList<VideoInfo> videos, Dialog dialog) {
        this.activity = activity;
        this.videos = videos;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The position indexes videos directly, so the list adapter must show its rows in the same
        // order as this list. For example, the first row picks videos.get(0).
        activity.showSaveDialog(videos.get(position));
    }
}
