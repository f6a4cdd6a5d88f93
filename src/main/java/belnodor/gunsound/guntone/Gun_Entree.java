/*
 * Runs the entry screen: a banner ad, eight text labels put in the selected state, nine tiles that
 * each get their own click listener, and two layouts that lead to the main list and to a store
 * link. On every creation it makes sure the shared SongRepository instance exists and asks it to
 * load songs with this activity. Navigation goes through two static helpers that take the activity
 * as an argument, and the inner listener classes call them with Gun_Entree.this. Back finishes the
 * task's affinity instead of returning to the screen that started this one.
 */
package belnodor.gunsound.guntone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.photovideotools.gunsoundringtones.R;

import unnamed.AppClickListener1;
import unnamed.AppClickListener2;
import unnamed.AppClickListener3;
import unnamed.AppClickListener4;
import unnamed.AppClickListener5;
import unnamed.AppClickListener6;
import unnamed.AppClickListener7;
import unnamed.AppClickListener8;
import unnamed.AppClickListener9;
import unnamed.SongRepository;

public class Gun_Entree extends AppCompatActivity {

    public LinearLayout entreeLayout, moreAppsLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        BaseAdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ((TextView) findViewById(R.id.t1)).setSelected(true);
        ((TextView) findViewById(R.id.t2)).setSelected(true);
        ((TextView) findViewById(R.id.t3)).setSelected(true);
        ((TextView) findViewById(R.id.t4)).setSelected(true);
        ((TextView) findViewById(R.id.t5)).setSelected(true);
        ((TextView) findViewById(R.id.t6)).setSelected(true);
        ((TextView) findViewById(R.id.t7)).setSelected(true);
        ((TextView) findViewById(R.id.t8)).setSelected(true);
        ((ImageView) findViewById(R.id.app9)).setOnClickListener(new AppClickListener9(this));
        ((CardView) findViewById(R.id.app1)).setOnClickListener(new AppClickListener1(this));
        ((CardView) findViewById(R.id.app2)).setOnClickListener(new AppClickListener2(this));
        ((CardView) findViewById(R.id.app3)).setOnClickListener(new AppClickListener3(this));
        ((CardView) findViewById(R.id.app4)).setOnClickListener(new AppClickListener4(this));
        ((CardView) findViewById(R.id.app5)).setOnClickListener(new AppClickListener5(this));
        ((CardView) findViewById(R.id.app6)).setOnClickListener(new AppClickListener6(this));
        ((CardView) findViewById(R.id.app7)).setOnClickListener(new AppClickListener7(this));
        ((CardView) findViewById(R.id.app8)).setOnClickListener(new AppClickListener8(this));
        // The toolbar is optional; when the layout has none, the activity keeps whatever action
        // bar its theme gives it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Create the shared instance on first use
        if (SongRepository.instance == null) {
            // The instance is created once and then reused each time this activity is created
            // again, so the repository outlives any single activity.
            SongRepository.instance = new SongRepository();
        }
        // loadSongs runs on every onCreate, including a recreation after rotation, even when the
        // instance already existed.
        SongRepository.instance.loadSongs(this);




        // Both views must exist in R.layout.start, because the listeners are set on them without a
        // null check.
        entreeLayout = findViewById(R.id.entree);
        moreAppsLayout = findViewById(R.id.moreapps);
        moreAppsLayout.setOnClickListener(new StoreLinkClickListener());
        entreeLayout.setOnClickListener(new MainActivityClickListener());
    }

    /**
     * Static, so it works on any Gun_Entree passed in. The link comes from a string resource, and
     * when no app can handle the VIEW intent the exception is swallowed and the tap does nothing.
     */
    public static void openStoreLink(Gun_Entree entree) {
        String link = entree.getString(R.string.store_link);
        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

        try {
            entree.startActivity(intent1);
        } catch (ActivityNotFoundException ignored) {
        }
    }


    /**
     * Starts Gun_MainActivity with an explicit intent on top of this screen.
     */
    public static void openMainActivity(Gun_Entree entree) {
        Intent intent1 = new Intent(entree, Gun_MainActivity.class);
        entree.startActivity(intent1);
    }

    /**
     * This is an inner class, not a static one, so each instance holds the enclosing activity and
     * passes it to the static helper.
     */
    public class MainActivityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Gun_Entree.openMainActivity(Gun_Entree.this);
        }
    }

    public class StoreLinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Gun_Entree.openStoreLink(Gun_Entree.this);
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes this activity and those below it with the same affinity, so back closes the
        // whole flow, including GoActivity if it is in the same task.
        finishAffinity();
    }

    /**
     * Only calls super; no extra pause or resume work is done here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
