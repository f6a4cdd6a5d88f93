package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belnodor.gunsound.guntone.GoActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final GoActivity activity;

    public RateAppClickListener(GoActivity goActivity) {
        this.activity = goActivity;
    }

    @Override
    public void onClick(View view) {
        Uri parse = Uri.parse("market://details?id=com.photovideotools.slowmotions.videomaker");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(1208483840);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.photovideotools.slowmotions.videomaker")));
        }
    }
}
