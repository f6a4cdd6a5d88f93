/* Stand-in for the Google Mobile Ads SDK's internal native ad loader builder, which no registry serves: offline, nothing is loaded. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class zzwz {

    public void zza(zzags nativeAdListener) throws RemoteException {
    }

    public void zzb(zzvc adListener) throws RemoteException {
    }

    public zzwu zzqf() throws RemoteException {
        return new zzwu();
    }
}
