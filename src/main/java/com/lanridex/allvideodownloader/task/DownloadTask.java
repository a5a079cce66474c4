/*
 * Runs one HTTP download as an AsyncTask. onPreExecute posts an ongoing notification with an
 * indeterminate bar. doInBackground streams the body into a file in Downloads and publishes whole
 * percents, which onProgressUpdate draws on the bar. onPostExecute then turns the notification
 * into a finished or failed note and shows a toast. The manager and builder are created in
 * onPreExecute and reused by the later main-thread steps, so the task has to be started with
 * execute. A null result means failure, and nothing is retried.
 */
package com.lanridex.allvideodownloader.task;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lanridex.allvideodownloader.R;
import com.lanridex.allvideodownloader.model.VideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Fetches a video into the public Downloads folder under the page title, showing its progress in
 * the notification with the given id, and tells when it has finished or failed.
 */
public class DownloadTask extends AsyncTask<Void, Integer, File> {

    /**
     * A single channel id shared by all downloads. On Android O and later the notification is
     * posted under a channel with this id.
     */
    private static final String CHANNEL = "downloads";

    private Context context;
    private int id;
    private String url;
    private String fileName;
    private NotificationManager manager;
    private NotificationCompat.Builder notification;

    public DownloadTask() {
    }

    public DownloadTask(Context context, int id, String title, String url) {
        // The application context keeps the task from holding an activity while it runs.
        this.context = context.getApplicationContext();
        this.id = id;
        this.url = url;
        // the page title, less the characters a file name can't hold, with the video's file type
        String name = title == null ? "" : title.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        // Matched on the lowercased address, so the extension in the file name is always
        // lowercase.
        Matcher type = VideoInfo.VIDEO_FILE.matcher(url.toLowerCase(Locale.US));
        // A null or blank title becomes video, and an address without a recognised extension gets
        // mp4. For example, the title My clip with clip_720p.mp4 gives My clip.mp4, and the title
        // a/b:c gives a_b_c.mp4 because each forbidden character was replaced by an underscore.
        fileName = (name.isEmpty() ? "video" : name) + "." + (type.find() ? type.group(1) : "mp4");
    }

    @Override
    protected void onPreExecute() {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no further effect, so repeating this for
            // every download is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW));
        }
        // The notification starts indeterminate and with no content text, and it stays ongoing so
        // it can't be swiped away until onPostExecute clears that flag. The missing text is what
        // marks a download as still running.
        notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(fileName)
                .setProgress(100, 0, true)
                .setOngoing(true);
        manager.notify(id, notification.build());
    }

    @Override
    protected File doInBackground(Void... params) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs does nothing when the folder exists. Its result is not checked, so a failure
        // surfaces as an IOException when the file is opened.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 fails before the file is opened, so nothing is written. A
            // 206 partial response also counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // Returns -1 when the server sends no length or the length does not fit an int. In
            // that case no progress is published and the bar stays indeterminate.
            int length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int percent = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // done is a long, so done * 100 cannot overflow. Progress is published only
                    // when the whole percent rises, so at most 100 updates reach the notification.
                    // For example, with a length of 200000, a first read of 8192 bytes gives
                    // 819200 / 200000 = 4, so 4 is published.
                    if (length > 0 && done * 100 / length > percent) {
                        percent = (int) (done * 100 / length);
                        publishProgress(percent);
                    }
                }
            } finally {
                // Closed in finally, so a failed read still releases the file and the stream
                // before the catch deletes the partly written file.
                out.close();
                in.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial file, so a failure part way through leaves no file under that
            // name.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread with the value passed to publishProgress. Reusing the same
        // builder and id replaces the existing notification instead of adding a new one.
        notification.setProgress(100, values[0], false);
        manager.notify(id, notification.build());
    }

    @Override
    protected void onPostExecute(File file) {
        String result = context.getString(file != null ? R.string.download_finished : R.string.download_failed);
        // A max and progress of 0 removes the bar. The content text is set only here, which is how
        // the result can be read off the notification.
        notification.setProgress(0, 0, false)
                .setOngoing(false)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(result);
        manager.notify(id, notification.build());
        Toast.makeText(context, result + ": " + fileName, Toast.LENGTH_SHORT).show();
    }
}
