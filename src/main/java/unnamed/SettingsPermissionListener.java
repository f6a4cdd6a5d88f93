/*
 * A dialog-button listener that starts the write-settings screen. It ignores which dialog and
 * button were pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import belnodor.gunsound.guntone.RTDtlsActivity;

/**
 * opens the system screen that lets this app write the settings.
 */
public class SettingsPermissionListener implements DialogInterface.OnClickListener {

    public final RTDtlsActivity activity;

    public SettingsPermissionListener(RTDtlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The package: URI points the screen at this app instead of listing every app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
