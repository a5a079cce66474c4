/*
 * Pairs a DownloadTask with the notification id it was built with. Both fields are public and can
 * be reassigned.
 */
package com.lanridex.allvideodownloader.model;

import com.lanridex.allvideodownloader.task.DownloadTask;

/** A download started from the save dialog and the id of its notification. */
public class DownloadEntry {

    public DownloadTask task;
    public int id;

    public DownloadEntry(DownloadTask task, int id) {
        this.task = task;
        this.id = id;
    }
}
