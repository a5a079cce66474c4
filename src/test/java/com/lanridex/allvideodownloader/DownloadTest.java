/*
 * Drives the download flow through MainActivity under Robolectric. Resources are fed to the
 * registered WebViewClient by hand, the download button is clicked, and the dialogs are read and
 * answered. Downloads run against a local HttpServer, and the test detects the end by polling the
 * notification with id MainActivity.downloadCounter until its text names the result. Files are
 * then checked in the public Downloads folder.
 */
package com.lanridex.allvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanridex.allvideodownloader.activity.MainActivity;
import com.lanridex.allvideodownloader.model.DownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The download button: the videos a page plays are listed, saved to Downloads, or the page reloaded. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The cast assumes the latest dialog is an androidx AlertDialog, as the list, save and notice
     * dialogs are expected to be.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * DownloadTask sets the content text only in onPostExecute, so this returns null while the
     * download runs and the result string once it ends.
     */
    private static String notificationText(MainActivity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(MainActivity.downloadCounter);
        CharSequence text = notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }

    @Test
    public void pickedQualityIsSavedToDownloads() throws Exception {
        byte[] video = "720p video bytes".getBytes();
        HttpServer server = TestSupport.serve(200, video);
        try {
            final MainActivity activity = TestSupport.launch().get();
            WebViewClient client = shadowOf(activity.webView).getWebViewClient();
            String base = "http://" + TestSupport.address(server, "/");
            // Sets the page title, which every label and the file name start with.
            activity.navigateTo(base + "watch", "My clip");
            client.onLoadResource(activity.webView, base + "clip_720p.mp4");
            // Not a video file, so it must not appear in the list.
            client.onLoadResource(activity.webView, base + "player.js");
            client.onLoadResource(activity.webView, base + "clip_360p.mp4");

            activity.downloadButton.performClick();
            ListView list = (ListView) ((ViewGroup) latestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            // Two rows, in the order the videos were found, each labelled title - quality.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals("My clip - 720p", list.getAdapter().getItem(0));
            assertEquals("My clip - 360p", list.getAdapter().getItem(1));
            // Picking a row closes the list and opens the save dialog for that video.
            shadowOf(list).performItemClick(0);

            AlertDialog save = latestDialog();
            assertEquals("My clip - 720p", ((TextView) save.findViewById(android.R.id.message)).getText().toString());
            // The positive button starts the DownloadTask, and the notification is then polled
            // until the finished text appears.
            save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> activity.getString(R.string.download_finished).equals(notificationText(activity)));
            // My clip plus the mp4 type of clip_720p.mp4 gives the name My clip.mp4, and its bytes
            // must equal what the server sent.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My clip.mp4");
            assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noVideoAsksToReloadThePage() {
        MainActivity activity = TestSupport.launch().get();
        // Nothing was found on this page, so the button shows the notice instead of a list.
        activity.downloadButton.performClick();
        AlertDialog notice = latestDialog();
        assertEquals(activity.getString(R.string.notice),
                ((TextView) notice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button reloads the page through YesClickListener and dismisses the notice.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the reload is recorded before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertFalse(notice.isShowing());
    }

    @Test
    public void failedDownloadIsToldAndLeavesNoFile() throws Exception {
        // The server answers 404, so DownloadTask fails before it opens any file.
        HttpServer server = TestSupport.serve(404, new byte[0]);
        try {
            final MainActivity activity = TestSupport.launch().get();
            String base = "http://" + TestSupport.address(server, "/");
            activity.navigateTo(base + "watch", "Lost clip");
            shadowOf(activity.webView).getWebViewClient().onLoadResource(activity.webView, base + "lost.webm");

            activity.downloadButton.performClick();
            // With one video the save dialog opens directly, and because lost.webm has no height
            // tag its label ends in WEBM.
            assertEquals("Lost clip - WEBM", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> activity.getString(R.string.download_failed).equals(notificationText(activity)));
            // No file is left, since the failing status returns before anything is written.
            assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Lost clip.webm").exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageScriptReportsVideosOnceThroughFBDownloader() {
        MainActivity activity = TestSupport.launch().get();
        String url = "http://127.0.0.1:1/page";
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
        // Finishing the page ran FIND_VIDEOS, whose text contains the call to the FBDownloader
        // bridge.
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("FBDownloader.onVideoFound("));

        Object bridge = shadowOf(activity.webView).getJavascriptInterface("FBDownloader");
        // The activity itself is the bridge, so calls from the script land in its onVideoFound.
        assertSame(activity, bridge);
        ((DownloadListener) bridge).onVideoFound("http://127.0.0.1:1/v.mp4");
        ((DownloadListener) bridge).onVideoFound("http://127.0.0.1:1/v.mp4");
        // The same address reported twice yields a single entry, so duplicates are dropped.
        assertEquals(1, activity.videoList.size());
    }
}
