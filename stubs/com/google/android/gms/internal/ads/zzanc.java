/* Stand-in for the Google Mobile Ads SDK's internal native ad loader builder, which no registry serves: offline, nothing is loaded. */
package com.google.android.gms.internal.ads;

public final class zzanc {
}
