/* Stand-in for the Google Mobile Ads SDK's internal log, which no registry serves. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbbq {

    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
