/* Stand-in for the Google Mobile Ads SDK's internal native ad loader builder, which no registry serves: offline, nothing is loaded. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class zzvc {

    public zzvc(AdListener listener) {
    }
}
