/* Stand-in for the Google Mobile Ads SDK, which no registry serves: offline, no native ad is ever loaded. */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
