/*
 * Robolectric tests that reach Gun_MainActivity through the Screens helpers. They check the
 * seventy loaded sounds, the storage request, play, pause, previous, next, seek and moving on at
 * the end, an unreadable sound, favourites and their tab, the sleep timer, sharing, settings and a
 * row's page. Media playback and metadata come from Robolectric shadows, and
 * grantStorageAndDecodeSounds makes every sound ten seconds long.
 */
package belnodor.gunsound.guntone;

import static belnodor.gunsound.guntone.Screens.click;
import static belnodor.gunsound.guntone.Screens.clickRow;
import static belnodor.gunsound.guntone.Screens.idle;
import static belnodor.gunsound.guntone.Screens.openList;
import static belnodor.gunsound.guntone.Screens.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.photovideotools.gunsoundringtones.R;

import belnodor.gunsound.guntone.model.IslamicSongsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import unnamed.SongRepository;

/** The sound list and its player, reached from the launcher through Go and the entree. */
@RunWith(RobolectricTestRunner.class)
public class SoundListTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; setting the static repository to null means every test begins with no
     * SongRepository instance.
     */
    @Before
    public void freshStart() {
        SongRepository.instance = null;
    }

    @Test
    public void entreeLoadsTheSeventySoundsAndTheirDurations() throws Exception {
        // Built only to get the same resource URI the app uses for aa_12, so the shadow retriever
        // answers 1500 for exactly that source.
        IslamicSongsItem first = new IslamicSongsItem("", "0", "aa_12");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, first.getUriBy(context)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");

        openList();

        assertEquals(70, SongRepository.instance.songs.size());
        IslamicSongsItem loaded = SongRepository.instance.songs.get(0);
        assertEquals("AA 12", loaded.getName());
        // PreloadTask fills durations on another thread, hence the polling; 1500 ms becomes 1
        // through getDurationInSec's integer division.
        Screens.waitForDuration(loaded);
        assertEquals(1, loaded.getDurationInSec());
    }

    @Test
    public void listAsksForStorageAndShowsTheSoundsOnceGranted() {
        Gun_MainActivity list = openList();
        // Without storage granted, the list asks for both permissions with code 45 and shows no
        // rows yet.
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertEquals(45, request.requestCode);
        assertArrayEquals(Screens.STORAGE, request.requestedPermissions);
        assertEquals(0, list.songAdapter.getItemCount());

        Screens.grantStorageAndDecodeSounds();
        // Calls the result handler directly with both results 0, which is PERMISSION_GRANTED, as
        // the system would.
        list.onRequestPermissionsResult(45, Screens.STORAGE, new int[]{0, 0});

        assertEquals(70, list.songAdapter.getItemCount());
        assertEquals("AA 12", ((TextView) row(list, 0).itemView.findViewById(R.id.rowName)).getText().toString());
    }

    @Test
    public void playerPlaysMovesAlongTheListAndShowsProgress() {
        Screens.grantStorageAndDecodeSounds();
        Gun_MainActivity list = openList();
        assertEquals(70, list.songAdapter.getItemCount());
        TextView name = list.findViewById(R.id.tvName2);

        // With nothing chosen, play-pause starts index 0. A second click pauses, and previous at
        // index 0 stays at 0.
        click(list, R.id.btnPlayPause);
        assertEquals(0, list.currentIndex);
        assertTrue(list.mediaPlayer.isPlaying());
        assertEquals("AA 12", name.getText().toString());
        click(list, R.id.btnPlayPause);
        assertFalse(list.mediaPlayer.isPlaying());
        click(list, R.id.btnPrev);
        assertEquals(0, list.currentIndex);

        clickRow(list, 2, R.id.rowPlay);
        assertEquals(2, list.currentIndex);
        assertEquals("AK 47 2", name.getText().toString());
        // After 5.5 s of main-looper time, both the activity's seek bar and row 2's own bar are
        // expected at 50.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(50, ((SeekBar) list.findViewById(R.id.seekBar)).getProgress());
        assertEquals(50, ((ProgressBar) row(list, 2).itemView.findViewById(R.id.rowProgress)).getProgress());

        SeekBar seekBar = list.findViewById(R.id.seekBar);
        // The seek goes through the activity's listener methods around setProgress. Twenty percent
        // of ten seconds should land at 2000 ms.
        list.onStartTrackingTouch(seekBar);
        seekBar.setProgress(20);
        list.onStopTrackingTouch(seekBar);
        idle();
        assertEquals(2000, list.mediaPlayer.getCurrentPosition());

        // Nine more seconds take playback from 2 s past the 10 s end.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("the next sound plays when one ends", 3, list.currentIndex);
        assertTrue(list.mediaPlayer.isPlaying());
        // Previous from index 3 goes back one, unlike at index 0 earlier.
        click(list, R.id.btnPrev);
        assertEquals(2, list.currentIndex);

        // Next at index 69, the last of seventy, stays there rather than wrapping to 0.
        list.playSong(69);
        click(list, R.id.btnNext);
        assertEquals(69, list.currentIndex);
    }

    @Test
    public void aSoundThatCannotBeOpenedIsReportedAndItsPlayerDropped() {
        Screens.grantStorageAndDecodeSounds();
        Gun_MainActivity list = openList();
        // The IOException is tied to row 1's exact URI, so only that sound fails to open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, list.songs.get(1).getUriBy(context)), new IOException("unreadable"));
        clickRow(list, 1, R.id.rowPlay);
        assertNull(list.mediaPlayer);
        assertEquals(list.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
        // After the failure, play-pause builds a new player and plays.
        click(list, R.id.btnPlayPause);
        assertTrue(list.mediaPlayer.isPlaying());
    }

    @Test
    public void heartKeepsFavouritesAndTheTabsListThem() {
        Screens.grantStorageAndDecodeSounds();
        Gun_MainActivity list = openList();
        clickRow(list, 1, R.id.rowPlay);
        // The heart applies to the sound now playing, row 1, saved under its raw name ak_47_1.
        click(list, R.id.btnFav);
        assertTrue(list.favButton.isSelected());
        assertTrue(SongRepository.isFavorite(context, "ak_47_1"));

        // The second tab shows only favourites. Back from it restores all seventy instead of
        // closing the activity.
        click(list, R.id.btnOption2);
        assertEquals(1, list.songAdapter.getItemCount());
        assertEquals("AK 47 1", list.songs.get(0).getName());
        list.onBackPressed();
        assertEquals(70, list.songAdapter.getItemCount());
        assertFalse(list.isFinishing());
        click(list, R.id.btnOption2);
        click(list, R.id.btnOption1);
        assertEquals(70, list.songAdapter.getItemCount());

        clickRow(list, 1, R.id.rowPlay);
        // A second heart on the same sound removes it, leaving the favourites tab empty.
        click(list, R.id.btnFav);
        assertFalse(list.favButton.isSelected());
        click(list, R.id.btnOption2);
        assertEquals(0, list.songAdapter.getItemCount());
    }

    @Test
    public void sleepTimerCountsDownAndStopsPlayback() throws Exception {
        Screens.grantStorageAndDecodeSounds();
        Gun_MainActivity list = openList();
        click(list, R.id.btnPlayPause);
        click(list, R.id.btnTimer);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Eleven entries, the first labelled "2 mins"; picking it sets 120 seconds.
        assertEquals(11, shadowOf(picker).getItems().length);
        assertEquals("2 mins", shadowOf(picker).getItems()[0]);

        shadowOf(picker).clickOnItem(0);
        assertEquals(120, list.remainingSeconds);
        TextView countdown = list.findViewById(R.id.tvCountdown);
        // After one tick, 120 seconds reads 01:59, with minutes and seconds each padded to two
        // digits.
        waitForTick(countdown);
        assertEquals("01:59", countdown.getText().toString());

        // Forcing zero and clearing the text makes the next tick show 00:00, stop playback and
        // null both the player and the timer.
        list.remainingSeconds = 0;
        countdown.setText("");
        waitForTick(countdown);
        assertEquals("00:00", countdown.getText().toString());
        assertNull(list.mediaPlayer);
        assertNull(list.timer);
    }

    /** the timer ticks once a second on its own thread */
    static void waitForTick(TextView countdown) throws InterruptedException {
        // Waits up to 40 × 100 ms, about four seconds, and idles the main looper each time so
        // posted text changes land.
        for (int wait = 0; wait < 40 && countdown.getText().length() == 0; wait++) {
            Thread.sleep(100);
            idle();
        }
    }

    @Test
    public void shareSettingsBackAndARowsPage() {
        Screens.grantStorageAndDecodeSounds();
        Gun_MainActivity list = openList();

        // The share button starts a chooser, and the text is read from the send intent wrapped
        // inside it.
        Intent chooser = click(list, R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Islamic App.", share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Gun_SettingActivity.class.getName(), click(list, R.id.setting).getComponent().getClassName());

        // viewId 0 clicks the row itself, not its play icon, so row 1's page opens with its song
        // in "item".
        Intent page = clickRow(list, 1, 0);
        assertEquals(RTDtlsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("AK 47 1", ((IslamicSongsItem) page.getSerializableExtra("item")).getName());

        // Back finishes the list activity instead of starting another screen.
        click(list, R.id.btnBack);
        assertTrue(list.isFinishing());
    }
}
