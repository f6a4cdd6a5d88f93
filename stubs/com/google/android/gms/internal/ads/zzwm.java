/* Stand-in for the Google Mobile Ads SDK's internal native ad loader builder, which no registry serves: offline, nothing is loaded. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzwm {

    public static zzwm zzpu() {
        return new zzwm();
    }

    public zzwz zzb(Context context, String adUnitId, zzanc adapterCreator) {
        return new zzwz();
    }
}
