/* Stand-in for the Google Mobile Ads SDK's internal native ad loader builder, which no registry serves: offline, nothing is loaded. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class zzags {

    public zzags(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
