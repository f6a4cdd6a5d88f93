/*
 * Shows a screen of ten cards and a go button, and starts loading a native ad and an interstitial
 * ad as it opens. Each card gets its own click listener built with this activity. The go button
 * leads to Gun_Entree: at once when no interstitial is ready, or after a loaded interstitial is
 * closed. The interstitialAd field is shared by onCreate, the go button and requestAd, and it is
 * replaced with a fresh ad and reloaded after every tap.
 */
package belnodor.gunsound.guntone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.photovideotools.gunsoundringtones.R;

import unnamed.AdListenerAdapter;
import unnamed.CardClickListener1;
import unnamed.CardClickListener10;
import unnamed.CardClickListener2;
import unnamed.CardClickListener3;
import unnamed.CardClickListener4;
import unnamed.CardClickListener5;
import unnamed.CardClickListener6;
import unnamed.CardClickListener7;
import unnamed.CardClickListener8;
import unnamed.CardClickListener9;
import unnamed.NativeAdListener;

public class GoActivity extends AppCompatActivity  {
    /**
     * Loads the native ad for this screen, and both of its listeners receive this activity.
     */
    public AdLoader adLoader;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // ExitHelper.clear() runs first, then finishAffinity() finishes this activity and the
        // activities below it in the task that share its affinity, so back does not return to an
        // earlier screen.
        ExitHelper.clear();
        finishAffinity();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go);
        String adUnitId = getResources().getString(R.string.ADMOB_NATIVE1);
        adLoader = new AdLoader.Builder(this, adUnitId)
                .forUnifiedNativeAd(new NativeAdListener(this))
                .withAdListener(new AdListenerAdapter(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // The interstitial must exist before requestAd(), which loads into whatever object the
        // field holds at that moment.
        interstitialAd = createInterstitialAd();
        requestAd();
        ((TextView) findViewById(R.id.text1)).setSelected(true);
        ((TextView) findViewById(R.id.text2)).setSelected(true);
        ((TextView) findViewById(R.id.text3)).setSelected(true);
        ((TextView) findViewById(R.id.text4)).setSelected(true);
        ((TextView) findViewById(R.id.text5)).setSelected(true);
        ((TextView) findViewById(R.id.text6)).setSelected(true);
        ((TextView) findViewById(R.id.text7)).setSelected(true);
        ((TextView) findViewById(R.id.text8)).setSelected(true);
        ((TextView) findViewById(R.id.text9)).setSelected(true);
        ((TextView) findViewById(R.id.text10)).setSelected(true);
        (( CardView) findViewById(R.id.card1)).setOnClickListener(new CardClickListener1(this));
        (( CardView) findViewById(R.id.card2)).setOnClickListener(new CardClickListener2(this));
        (( CardView) findViewById(R.id.card3)).setOnClickListener(new CardClickListener3(this));
        (( CardView) findViewById(R.id.card4)).setOnClickListener(new CardClickListener4(this));
        (( CardView) findViewById(R.id.card5)).setOnClickListener(new CardClickListener5(this));
        (( CardView) findViewById(R.id.card6)).setOnClickListener(new CardClickListener6(this));
        (( CardView) findViewById(R.id.card7)).setOnClickListener(new CardClickListener7(this));
        (( CardView) findViewById(R.id.card8)).setOnClickListener(new CardClickListener8(this));
        (( CardView) findViewById(R.id.card9)).setOnClickListener(new CardClickListener9(this));
        (( CardView) findViewById(R.id.card10)).setOnClickListener(new CardClickListener10(this));
        ((ImageView) findViewById(R.id.go)).setOnClickListener(new View.OnClickListener() {
            // The ten text views above are put in the selected state, which a TextView needs
            // before its layout can scroll it as a marquee.
            @Override
            public void onClick(View v) {
                // Show the interstitial when ready, otherwise go straight on
                if (interstitialAd == null || !interstitialAd.isLoaded()) {
                    // Without a loaded ad the user goes on directly. This covers an ad that is
                    // still loading and one whose load failed.
                    startActivity(new Intent(GoActivity.this, Gun_Entree.class));
                } else {
                    // This branch does not navigate; Gun_Entree is started from the listener's
                    // onAdClosed once the user dismisses the ad.
                    interstitialAd.show();
                }
                // A new object replaces the one just used. The ad on screen keeps its own
                // listener, so closing it still starts Gun_Entree.
                interstitialAd = createInterstitialAd();
                requestAd();
            }
        });
    }

    /**
     * Precondition: interstitialAd is not null. Both calls in this class come right after
     * createInterstitialAd has set the field.
     */
    public final void requestAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setRequestAgent("android_studio:ad_template");
        interstitialAd.loadAd(builder.build());
    }

    /**
     * Builds the ad but does not load it. The local variable shadows the field, so the caller must
     * assign the result to interstitialAd itself.
     */
    public final InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen1));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                startActivity(new Intent(GoActivity.this, Gun_Entree.class));

            }

            // A failed load is ignored here: isLoaded() stays false, and the go button falls back
            // to opening Gun_Entree directly.
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        return interstitialAd;
    }
}
