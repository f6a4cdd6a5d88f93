/* Stand-in for the Google Mobile Ads SDK, which no registry serves: offline, an interstitial is never loaded. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false; the SDK's is true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
