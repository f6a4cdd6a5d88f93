/*
 * Click listener that opens the store listing for the stored app id. It tries a market: URI first
 * and falls back to the web store URL when no activity handles that.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belnodor.gunsound.guntone.GoActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String appId;

    /**
     * When built from a GoActivity, the listener targets this fixed package id.
     */
    public RateAppClickListener(GoActivity goActivity) {
        this(goActivity, "com.photovideotools.slowmotions.videomaker");
    }

    /** opens the store page of the app appId */
    public RateAppClickListener(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onClick(View view) {
        Uri parse = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // NO_HISTORY keeps the store screen off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent is started without the flags set above.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}
