/*
 * Holds one sound's display name, its raw resource name, and two fields the list changes while
 * playing (playing state and percent). The resource URI, resource id and file name are all derived
 * from the raw name.
 */
package belnodor.gunsound.guntone.model;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

/**
 * one sound of the list: its name, its duration in milliseconds (filled in
 * by PreloadTask) and the name of its raw resource.
 */
public class IslamicSongsItem implements Serializable {

    private final String name;
    public String duration;
    private final String fileName;

    public boolean isPlayingState;
    public int progressValue;

    public IslamicSongsItem(String name, String duration, String fileName) {
        this.name = name;
        this.duration = duration;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameWithExt() {
        return fileName + ".mp3";
    }

    public Uri getUriBy(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + fileName);
    }

    public int getSongResID(Context context) {
        return context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
    }

    public long getDurationInSec() {
        // duration must be whole milliseconds as text, and integer division drops the rest, so
        // "1500" gives 1. Text that is not a number throws NumberFormatException.
        return Long.parseLong(duration) / 1000;
    }
}
