package unnamed;

import android.content.Context;

import belnodor.gunsound.guntone.RTDtlsActivity;

/**
 * ok on the first message after a sound is set: it is not shown again.
 */
public class OkClickListener implements Cancelable.ClickListener {

    public final RTDtlsActivity activity;

    public OkClickListener(RTDtlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Cancelable cancelable) {
        // apply() writes in the background; the file and key must match wherever this flag is
        // read.
        activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("valide", true).apply();
        cancelable.cancel();
    }
}
