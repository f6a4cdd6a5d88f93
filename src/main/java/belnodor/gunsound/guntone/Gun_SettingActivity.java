/*
 * Settings screen with a banner ad and three rows: rate opens the app's store page, share sends a
 * text message naming the app with its store link, and about leads to Gun_About. The about row
 * shows a loaded interstitial first, and closing that ad opens Gun_About through the listener set
 * in createInterstitialAd, so About is reached either way. After every about tap a fresh
 * interstitial is created and loaded for the next tap.
 */
package belnodor.gunsound.guntone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.photovideotools.gunsoundringtones.R;

public class Gun_SettingActivity extends AppCompatActivity {


	public RelativeLayout rateLayout;
	public RelativeLayout shareLayout;
	public RelativeLayout aboutLayout;
	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The field must be set before reloadAd, which loads into it.
		interstitialAd = createInterstitialAd();
		reloadAd();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}

		rateLayout = (RelativeLayout) findViewById(R.id.ll2);
		// Shows the up arrow; onOptionsItemSelected turns its tap into back.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		shareLayout = (RelativeLayout) findViewById(R.id.ll_2);
		aboutLayout = (RelativeLayout) findViewById(R.id.ll_3);
		rateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds the store listing URI from this app's package name.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
				startActivity(rateIntent);

			}
		});
		shareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String body = "Check out an awesome app called " + getResources().getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
				Intent intent = new Intent();
				intent.setType("text/plain");
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(intent);
			}
		});

		aboutLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					Intent intent = new Intent(getApplicationContext(), Gun_About.class);
					startActivity(intent);
				}

				// An interstitial is shown once only, so a new one is built and loaded after each
				// tap.
				interstitialAd = createInterstitialAd();
				reloadAd();


			}
		});
	}

	public final void reloadAd() {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		adRequestBuilder.setRequestAgent("android_studio:ad_template");

		interstitialAd.loadAd(adRequestBuilder.build());
	}

	public final InterstitialAd createInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);

		String adUnitId = getString(R.string.interstitial_full_screen2);
		interstitialAd.setAdUnitId(adUnitId);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdClosed() {
				// Closing the interstitial continues to the About screen that the tap asked for.
				Intent intent = new Intent(getApplicationContext(), Gun_About.class);
				startActivity(intent);
			}
		});
		return interstitialAd;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// Every item is reported as handled, including ones other than home.
		return true;
	}

}
