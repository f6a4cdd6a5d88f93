package unnamed;

import com.google.android.gms.ads.AdListener;

import belnodor.gunsound.guntone.GoActivity;

/**
 * GoActivity's listener of its native ad loader: nothing to do on any event.
 */
public class AdListenerAdapter extends AdListener {

    public final GoActivity activity;

    /**
     * Overrides no AdListener callback, so every event keeps the default.
     */
    public AdListenerAdapter(GoActivity activity) {
        this.activity = activity;
    }
}
