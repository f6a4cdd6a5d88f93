package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import belnodor.gunsound.guntone.GoActivity;

/**
 * GoActivity's native ad loader listener. GoActivity's screen has no native ad view,
 * so a loaded ad is not shown.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final GoActivity activity;

    public NativeAdListener(GoActivity activity) {
        this.activity = activity;
    }

    /**
     * The ad is not stored anywhere, so nothing refers to it after this call.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
    }
}
