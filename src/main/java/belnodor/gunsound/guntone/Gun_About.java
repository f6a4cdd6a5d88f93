/*
 * Runs an about screen with a banner ad and three buttons that pass the user to other apps through
 * intents: a store page to rate the app, an email composer for feedback, and a share sheet with a
 * text message. When the layout has a toolbar it becomes the action bar, and its up arrow acts as
 * back.
 */
package belnodor.gunsound.guntone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.photovideotools.gunsoundringtones.R;

public class Gun_About extends AppCompatActivity {
    public Button rateButton, feedbackButton, share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The banner starts loading as soon as the screen is created, and the cast requires the
        // layout's adView to be an AdView.
        BaseAdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        rateButton = (Button) findViewById(R.id.btnRateUs);
        feedbackButton = (Button) findViewById(R.id.btnFeedback);
        share = (Button) findViewById(R.id.btnShare);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // The up arrow shown here is handled in onOptionsItemSelected, which turns it into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page link is built from the runtime package name, so it points at
                // whatever package the app is installed under.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@ringtones.example"});
                emailIntent.putExtra("android.intent.extra.SUBJECT", "subject");
                emailIntent.putExtra("android.intent.extra.TEXT", "message");
                // The message/rfc822 type narrows the chooser to apps that handle email.
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("android.intent.action.SEND");
                i.setType("text/plain");
                // Appending the package name makes the shared link open this app's own store
                // listing.
                String str = "Check it out. In this app you can find Flute Ringtone for Mobile Calls,Alarms and SMS https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en";
                i.putExtra("android.intent.extra.SUBJECT", "Flute Ringtone");
                i.putExtra("android.intent.extra.TEXT", str);
                startActivity(Intent.createChooser(i, "Sharing Option"));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow. Sending it to onBackPressed makes up and back behave
        // the same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every menu selection is reported as handled, not only
        // the up arrow.
        return true;
    }
}
