/*
 * Derives a display label from the video address alone, preferring a height tag to the file type.
 */
package com.lanridex.allvideodownloader.model;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A video file found on a page: its address and the label shown for it in the dialogs. */
public class VideoInfo {

    /**
     * The extension must end the address or be followed by ? or #. So clip.mp4?x=1 matches, while
     * clip.mp4.html and clip.mp4/ do not. Callers lowercase the address first.
     */
    public static final Pattern VIDEO_FILE = Pattern.compile("\\.(mp4|webm|3gp|m4v|mkv|mov|flv)(?=[?#]|$)");
    /**
     * Matches three or four digits followed by p, not inside a longer number and not followed by a
     * letter. clip_720p matches, but 1080px and 12345p do not.
     */
    private static final Pattern HEIGHT = Pattern.compile("(?<![0-9])([0-9]{3,4})p(?![a-z])");

    public String url;
    public String quality;

    public VideoInfo(String url) {
        this.url = url;
        String lower = url.toLowerCase(Locale.US);
        Matcher height = HEIGHT.matcher(lower);
        Matcher type = VIDEO_FILE.matcher(lower);
        // A height wins over the type. clip_360p.mp4 gives 360p, lost.webm gives WEBM, and an
        // address with neither gives Video.
        if (height.find()) {
            quality = height.group(1) + "p";
        } else if (type.find()) {
            quality = type.group(1).toUpperCase(Locale.US);
        } else {
            quality = "Video";
        }
    }
}
