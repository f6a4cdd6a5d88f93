/* Stand-in for the Google Mobile Ads SDK, which no registry serves: offline, no native ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzwu;

public class AdLoader {

    public AdLoader(Context context, zzwu loader) {
    }

    public void loadAd(AdRequest request) {
    }
}
