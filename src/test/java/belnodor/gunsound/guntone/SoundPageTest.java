/*
 * Robolectric tests for the page of one sound (RTDtlsActivity), reached through the Screens
 * helpers, that check what it shows, how it plays, how it shares, and how it sets the ringtone,
 * notification, alarm and contact sounds. Before each test, device() clears the SongRepository
 * singleton, calls Screens.grantStorageAndDecodeSounds, and installs LegacyMediaStore under the
 * "media" authority. The MediaStore inserts the page makes then land in that provider's rows,
 * which the tests read back beside the copied files and system settings. The static helpers at the
 * end stand in for the contacts screen, read views, and count the bytes of the raw sound the
 * copies are compared with.
 */
package belnodor.gunsound.guntone;

import static belnodor.gunsound.guntone.Screens.click;
import static belnodor.gunsound.guntone.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.photovideotools.gunsoundringtones.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MessageDialog;
import unnamed.SongRepository;

/** One sound's page, opened from its row of the sound list. */
@RunWith(RobolectricTestRunner.class)
public class SoundPageTest {

    /**
     * The Robolectric application, used to register metadata and to read and toggle favourites
     * outside any activity.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Folder on external storage named after the package; the tests expect copies in its Ringtone,
     * SMSNOTIF, Alarm and RingtoneContact subfolders.
     */
    final String packageDir = Environment.getExternalStorageDirectory() + "/" + "com.photovideotools.gunsoundringtones";

    /**
     * Set anew in device() for every test, so its rows start empty and refuses starts false.
     */
    LegacyMediaStore media;

    @Before
    public void device() {
        // Robolectric keeps static fields between tests of one class, so the list loaded by an
        // earlier test is dropped here and each test builds its own.
        SongRepository.instance = null;
        Screens.grantStorageAndDecodeSounds();
        // Registered under the "media" authority, this provider receives the content resolver
        // calls made to MediaStore URIs; the instance is kept so tests can inspect its rows and
        // switch refuses on.
        media = Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
    }

    /**
     * MediaStore as the app's devices have it (legacy storage: files are entered by their path).
     * Robolectric's own fake follows scoped storage, which refuses a path.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Each inserted row in order; a row's 1-based position is the id insert hands back.
         */
        final List<ContentValues> rows = new ArrayList<>();
        /**
         * When true, every insert answers null, as a store that will not take the file would.
         */
        boolean refuses;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (refuses) {
                return null;
            }
            rows.add(values);
            // The id is the row count after adding, so the first insert ends in /1, the second in
            // /2; the ringtone test matches the system setting against this number.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            int before = rows.size();
            // The where clause is not read: rows are matched by comparing the first argument with
            // their _data path, and the count removed is returned.
            rows.removeIf(row -> args[0].equals(row.getAsString("_data")));
            return before - rows.size();
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same MIME type.
            return "audio/mpeg";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            // No lookup ever finds a row here.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }

    @Test
    public void pageShowsTheSoundAndItsHeartIsTheListsFavourite() throws InterruptedException {
        // Gives the raw resource ak_47_1 a 65000 ms duration, so the retriever reports 65 seconds
        // for it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context,
                        Uri.parse("android.resource://com.photovideotools.gunsoundringtones/raw/ak_47_1")),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // Marked before the list opens, so the heart on the page can only come from the stored
        // favourites.
        SongRepository.toggleFavorite(context, "ak_47_1");
        Gun_MainActivity list = Screens.openList();
        // Row 1 is expected to be ak_47_1; the page is opened only once its duration has been
        // read.
        Screens.waitForDuration(SongRepository.instance.songs.get(1));
        // The row click yields an intent, which follow turns into the started page.
        RTDtlsActivity page = Screens.follow(RTDtlsActivity.class, Screens.clickRow(list, 1, 0));
        assertEquals("AK 47 1", text(page, R.id.tvName));
        // 65 seconds formats as one minute and five seconds.
        assertEquals("1:05", text(page, R.id.tvTime));
        assertTrue(page.favoriteButton.isSelected());

        // Toggling on the page must write to the same stored favourites that
        // SongRepository.isFavorite reads.
        click(page, R.id.btnFav);
        assertFalse(page.favoriteButton.isSelected());
        assertFalse(SongRepository.isFavorite(context, "ak_47_1"));
    }

    @Test
    public void playPausesFollowsAndResetsAtTheEnd() {
        RTDtlsActivity page = openPage(0);
        CircleProgressbar progress = page.findViewById(R.id.btnAudioProgress);
        // Row 0 is the aa_12 sound, judging by the copy names the other tests expect.
        click(page, R.id.btnPlayPause);
        assertTrue(page.mediaPlayer.isPlaying());
        assertIcon(page, R.drawable.pause_ic_big);
        // 5050 ms of looper time covers the updates due by five seconds, and the test expects the
        // arc to be half full by then.
        shadowOf(page.getMainLooper()).idleFor(Duration.ofMillis(5050));
        assertEquals(50, progress.getProgress(), 0);

        // A second press pauses, and a third resumes from there.
        click(page, R.id.btnPlayPause);
        assertFalse(page.mediaPlayer.isPlaying());
        assertIcon(page, R.drawable.play_ic_big);
        click(page, R.id.btnPlayPause);
        // The five seconds already played plus six more pass the end, so the completion handling
        // must have set playState 2, emptied the arc and restored the play icon.
        shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, page.playState);
        assertEquals(0, progress.getProgress(), 0);
        assertIcon(page, R.drawable.play_ic_big);
    }

    @Test
    public void shareSendsACopyThroughTheFileProvider() throws Exception {
        // The copy to be shared goes into this folder, so it must exist first.
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        RTDtlsActivity page = openPage(0);
        // click hands back the intent the share button started, which is a chooser wrapping the
        // real share intent.
        Intent chooser = click(page, R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/mp3", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority equals the package name, so the file is exposed through the app's own
        // provider.
        assertEquals("com.photovideotools.gunsoundringtones", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Android/data/aa_12.mp3"));
        // Equal byte counts show the whole raw sound was copied, not only its opening part.
        assertEquals(rawLength(page), new File(Environment.getExternalStorageDirectory(), "Android/data/aa_12.mp3").length());
    }

    @Test
    public void ringtoneNotificationAndAlarmAreCopiedAndMadeDefault() throws IOException {
        RTDtlsActivity page = openPage(0);
        // Each row holds a button id name, the subfolder of the copy, the system setting key, and
        // the MediaStore flag column the row must carry.
        String[][] options = {{"btnOption1", "Ringtone", Settings.System.RINGTONE, "is_ringtone"},
                {"btnOption3", "SMSNOTIF", Settings.System.NOTIFICATION_SOUND, "is_notification"},
                {"btnOption4", "Alarm", Settings.System.ALARM_ALERT, "is_alarm"}};
        for (String[] option : options) {
            // Ids are looked up by name so one loop covers all three buttons.
            click(page, page.getResources().getIdentifier(option[0], "id", page.getPackageName()));
            File copy = new File(packageDir + "/" + option[1] + "/aa_12.mp3");
            assertEquals(rawLength(page), copy.length());
            // The newest row is the one inserted by the click just made.
            ContentValues values = media.rows.get(media.rows.size() - 1);
            assertEquals(copy.getAbsolutePath(), values.getAsString("_data"));
            assertTrue(values.getAsBoolean(option[3]));
            // The default must point at the id the fake returned, which equals the row count at
            // that moment.
            assertTrue(Settings.System.getString(page.getContentResolver(), option[2]).endsWith("/audio/media/" + media.rows.size()));
            ((MessageDialog) ShadowDialog.getLatestDialog()).cancel();
        }
    }

    @Test
    public void firstMessageOffersOkUntilOkIsPressed() {
        RTDtlsActivity page = openPage(0);
        // Setting a ringtone shows the first-use message.
        click(page, R.id.btnOption1);
        MessageDialog first = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.messageringtones), first.contentView.getText().toString());
        // Cancelling does not count as accepting, so the next option must show the same message
        // again.
        first.cancelButton.performClick();
        assertFalse(first.isShowing());

        click(page, R.id.btnOption3);
        MessageDialog second = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.messageringtones), second.contentView.getText().toString());
        assertEquals("ok", second.confirmButton.getText().toString());
        // Pressing ok accepts the message.
        second.confirmButton.performClick();
        assertFalse(second.isShowing());

        // Once ok has been pressed, the alarm option shows its plain message, with no cancel
        // button.
        click(page, R.id.btnOption4);
        MessageDialog plain = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.change_alarm_msg), plain.contentView.getText().toString());
        assertFalse(plain.cancelButton.isShown());
    }

    @Test
    public void withoutWriteSettingsTheSystemScreenIsOfferedOrCancelled() {
        RTDtlsActivity page = openPage(0);
        // Denies this app the write-settings operation, so the page must ask before changing a
        // system sound.
        shadowOf(page.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), page.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(page, R.id.btnOption1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.write_setting_text), shadowOf(dialog).getMessage().toString());
        // Refusing must leave nothing behind: no Ringtone folder means no copy was made.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(packageDir + "/Ringtone").exists());

        click(page, R.id.btnOption1);
        // Accepting opens the system screen where this package can be given write access.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The data URI names this package, so the system screen opens on the app's own entry.
        assertEquals("package:com.photovideotools.gunsoundringtones", settings.getDataString());
    }

    @Test
    public void contactRingtoneAsksForContactsPicksOneAndSetsIt() throws IOException {
        RTDtlsActivity page = openPage(0);
        click(page, R.id.btnOption2);
        // Without READ_CONTACTS, the contact option asks for it with request code 47.
        assertEquals(47, shadowOf(page).getLastRequestedPermission().requestCode);
        // Drains the intents started so far, so the next check sees only what the refusal starts.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // what the app started before
        }
        // -1 is PERMISSION_DENIED; after a refusal no contact picker may be started.
        page.onRequestPermissionsResult(47, new String[]{"android.permission.READ_CONTACTS"}, new int[]{-1});
        assertNull("refused: no contact is picked", shadowOf(page).getNextStartedActivity());

        shadowOf(page.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        // With the permission granted, the option goes straight to the picker with request code
        // 2115.
        click(page, R.id.btnOption2);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2115, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        pickAnn(page, pick.intent);

        assertEquals(rawLength(page), new File(packageDir + "/RingtoneContact/aa_12.mp3").length());
        // The first update sent through the content resolver must be the one that assigns the
        // contact's ringtone.
        ContentValues update = shadowOf(page.getContentResolver()).getUpdateStatements().get(0).getContentValues();
        // 7 is the id pickAnn returns for Ann.
        assertEquals("7", update.getAsString("raw_contact_id"));
        assertEquals(new File(packageDir + "/RingtoneContact/aa_12.mp3").getAbsolutePath(), media.rows.get(0).getAsString("_data"));
        // This is the first insert into this test's fresh provider, so the sound's id is 1.
        assertTrue(update.getAsString("custom_ringtone").endsWith("/audio/media/1"));
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ringtone assigned to Ann", dialog.contentView.getText().toString());
    }

    @Test
    public void aSoundTheMediaStoreRefusesIsReportedAndNotShownAsSet() {
        // Every MediaStore insert now fails.
        media.refuses = true;
        RTDtlsActivity page = openPage(0);
        click(page, R.id.btnOption1);
        assertEquals(page.getString(R.string.sound_not_set), ShadowToast.getTextOfLatestToast());
        shadowOf(page.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        click(page, R.id.btnOption2);
        pickAnn(page, shadowOf(page).getNextStartedActivityForResult().intent);
        // One toast for the plain ringtone and one for the contact ringtone, so both paths report
        // the failure.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull("no success message", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSoundThatCannotBeOpenedIsReportedAndTriedAgain() {
        RTDtlsActivity page = openPage(0);
        // The media player throws when given this sound's URI, as if the file could not be read.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, page.currentSong.getUriBy(context)), new IOException("unreadable"));
        click(page, R.id.btnPlayPause);
        // The test expects the page to drop the failed player and report the error.
        assertNull(page.mediaPlayer);
        assertEquals(page.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePage() {
        RTDtlsActivity page = openPage(0);
        click(page, R.id.btnBack);
        assertTrue(page.isFinishing());
    }

    /** the user picks Ann on the contacts screen that the page started */
    static void pickAnn(RTDtlsActivity page, Intent pick) {
        // Contact id 7, matching the raw_contact_id the contact test expects.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("_id", "display_name", "has_phone_number"));
        // A single row: id 7, display name Ann, and a phone number.
        cursor.setResults(new Object[][]{{"7", "Ann", "1"}});
        // Queries for this contact URI now return the prepared row.
        shadowOf(page.getContentResolver()).setCursor(contact, cursor);
        // -1 is RESULT_OK; the page gets the contact URI as the contacts screen would return it.
        shadowOf(page).receiveResult(pick, -1, new Intent().setData(contact));
    }

    /**
     * Reads the text of a TextView on the page by its id.
     */
    static String text(RTDtlsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Compares the resource id the play/pause drawable was created from, since drawables cannot be
     * compared directly.
     */
    static void assertIcon(RTDtlsActivity page, int drawable) {
        assertEquals(drawable, shadowOf(((ImageView) page.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Byte count of the raw aa_12 sound, which every copy must match.
     */
    static long rawLength(RTDtlsActivity page) throws IOException {
        try (InputStream raw = page.getResources().openRawResource(R.raw.aa_12)) {
            return raw.readAllBytes().length;
        }
    }
}
