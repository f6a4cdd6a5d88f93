package belnodor.gunsound.guntone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.photovideotools.gunsoundringtones.R;

import belnodor.gunsound.guntone.model.IslamicSongsItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the app through its screens as a user does. */
final class Screens {

    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** the device: storage granted, each sound decodes as ten seconds of audio */
    static void grantStorageAndDecodeSounds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Each sound lasts 10000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** PreloadTask fills the durations in the background */
    static void waitForDuration(IslamicSongsItem song) throws InterruptedException {
        // At most 100 waits of 50 ms, about five seconds; on timeout it returns quietly and the
        // caller's assertion fails.
        for (int wait = 0; wait < 100 && song.getDurationInSec() == 0; wait++) {
            Thread.sleep(50);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        // Runs work posted to the main thread, so effects of a click are in place before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** clicks the view and returns what it started, if anything */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Null when nothing was started; the intent is taken off the queue, so a second call will
        // not see it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** starts the activity that the intent names, checking that it is the expected one */
    static <T extends Activity> T follow(Class<T> type, Intent intent) {
        // Started activities are not launched here, so the next one is built from its intent by
        // hand.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** from the launcher: Go, then the entree to the sound list */
    static Gun_MainActivity openList() {
        // A null intent starts GoActivity as the launcher would.
        Gun_Entree entree = follow(Gun_Entree.class, click(start(GoActivity.class, null), R.id.go));
        return follow(Gun_MainActivity.class, click(entree, R.id.entree));
    }

    /** a sound's page, opened from its row of the list */
    static RTDtlsActivity openPage(int position) {
        // viewId 0 clicks the row itself, which opens the page rather than playing.
        return follow(RTDtlsActivity.class, clickRow(openList(), position, 0));
    }

    static RecyclerView.ViewHolder row(Gun_MainActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rvList);
        // Idling lets the list lay out first; a row not laid out has no holder and this returns
        // null.
        idle();
        return rows.findViewHolderForAdapterPosition(position);
    }

    static Intent clickRow(Gun_MainActivity list, int position, int viewId) {
        RecyclerView.ViewHolder holder = row(list, position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        idle();
        return shadowOf(list).getNextStartedActivity();
    }
}
