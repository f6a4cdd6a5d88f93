/* Stand-in for the Google Mobile Ads SDK, which no registry serves: offline, the banner stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
