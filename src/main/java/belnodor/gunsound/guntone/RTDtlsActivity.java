/*
 * Plays one sound passed in the launching intent under "item", shows its name, duration and
 * favorite state, and lets the user share it or install it as ringtone, contact ringtone,
 * notification or alarm. Button taps arrive in onClick, which hands options 1 to 4 to
 * handleOption; options 1, 3 and 4 go to setAsRingtone, while option 2 asks for contacts
 * permission and opens a contact picker whose result returns to onActivityResult under request
 * code 2115. Playback methods share mediaPlayer and playState with updatePlayPauseIcon, and a
 * handler-driven ticker updates the circular progress bar. Each install copies the raw resource to
 * a file, registers it with MediaStore and then points a system setting or contact at it.
 */
package belnodor.gunsound.guntone;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.photovideotools.gunsoundringtones.R;

import belnodor.gunsound.guntone.model.IslamicSongsItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.MessageDialog;
import unnamed.OkClickListener;
import unnamed.SettingsPermissionListener;
import unnamed.SongRepository;

public class RTDtlsActivity extends Gun_ParentActivity implements MediaPlayer.OnCompletionListener {
    public CircleProgressbar progressBar;
    public MediaPlayer mediaPlayer;
    /**
     * Playback state read by updatePlayPauseIcon: 0 means reset or no player, 1 means playing, 2
     * means paused or finished.
     */
    public int playState;
    public IslamicSongsItem currentSong;
    public ImageView playPauseIcon;
    public ImageButton favoriteButton;


    /**
     * Share streams are kept in fields so the catch-all handler in onClick can still reach them to
     * close them.
     */
    public FileOutputStream myOutput;
    public InputStream myInput;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so ticker
     * posts run on the UI thread and may touch views.
     */
    public Handler handler = new Handler();
    public Runnable progressTicker = new ProgressTicker();


    /**
     * Reposts itself every 100 ms only while the player is playing; once playback pauses or ends
     * the chain stops, so every resume path has to post it again.
     */
    public class ProgressTicker implements Runnable {
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressBar.setProgress(SongRepository.percentOf(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration()));
                handler.postDelayed(this, 100);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Keeps the finished player instead of releasing it; the next tap takes the non-null
        // branch in onClick, and start() on a completed MediaPlayer plays again from the
        // beginning.
        playState = 2;
        progressBar.setProgress(0);
        updatePlayPauseIcon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_details);
        AdView adView = findViewById(R.id.adView);
        // loads the banner with a fresh ad request
        adView.loadAd(new AdRequest.Builder().build());
        // The launching intent must carry an "item" extra; without extras this line throws before
        // any view is set up.
        currentSong = ((IslamicSongsItem) getIntent().getExtras().getSerializable("item"));
        TextView tvSongTime = findViewById(R.id.tvTime);
        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(currentSong.getName());
        tvSongTime.setText(SongRepository.formatDuration(getApplicationContext(), currentSong.getDurationInSec()));
        favoriteButton = findViewById(R.id.btnFav);
        // The favorite button starts from the stored state, keyed by the song's file name.
        favoriteButton.setSelected(SongRepository.isFavorite(this, currentSong.getFileName()));
        playPauseIcon = findViewById(R.id.btnPlayPause);
        progressBar = findViewById(R.id.btnAudioProgress);
        // These ids are the same ones onClick switches on; a button missing here never reaches
        // onClick.
        findAndBindClick(R.id.btnPlayPause);
        findAndBindClick(R.id.btnBack);
        findAndBindClick(R.id.btnShare);
        findAndBindClick(R.id.btnFav);
        findAndBindClick(R.id.btnOption1);
        findAndBindClick(R.id.btnOption2);
        findAndBindClick(R.id.btnOption3);
        findAndBindClick(R.id.btnOption4);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Hides the soft keyboard, if any view holds focus, before leaving the screen.
                View view1 = getCurrentFocus();
                if (view1 != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                onBackPressed();
                break;


            case R.id.btnFav:
                SongRepository.toggleFavorite(this, currentSong.getFileName());
                // Flips the button locally instead of re-reading the repository, so the view stays
                // correct only while toggleFavorite always inverts the stored state.
                favoriteButton.setSelected(!favoriteButton.isSelected());
                break;
            case R.id.btnPlayPause:
                // The first tap builds and starts a player through playSong; later taps only pause
                // or resume the existing one.
                if (mediaPlayer == null) {
                    playSong(currentSong);
                } else {
                    if (mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            playState = 2;
                        }
                    } else {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            playState = 1;
                        }

                    }
                    updatePlayPauseIcon();
                    // Removing before posting keeps exactly one ticker chain alive even after
                    // rapid taps.
                    handler.removeCallbacks(progressTicker);
                    handler.postDelayed(progressTicker, 100);
                }


                break;


            case R.id.btnShare:

                // Sharing first copies the raw resource to a file under external storage, then
                // shares it through a FileProvider content URI so the receiving app can read it.
                int songId = currentSong.getSongResID(this);

                String filename = currentSong.getFileNameWithExt();

                String dirName = Environment.getExternalStorageDirectory() + "/Android/data/" + filename;
                try {
                    myInput = getResources().openRawResource(songId);
                    myOutput = new FileOutputStream(dirName);
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myInput.close();
                    myOutput.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // any other failure: close both streams and carry on with sharing
                    try {
                        myInput.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        myOutput.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                File item = new File(dirName);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority, and that exception is not caught here.
                Uri fileUri = FileProvider.getUriForFile(this, "com.photovideotools.gunsoundringtones", item);

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("audio/mp3");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(Intent.createChooser(share, "Choose"));


                break;
            // Option numbers passed to handleOption: 1 ringtone, 2 contact ringtone, 3
            // notification, 4 alarm.
            case R.id.btnOption1:
                handleOption(1);
                break;
            case R.id.btnOption2:
                handleOption(2);

                break;
            case R.id.btnOption3:
                handleOption(3);

                break;
            case R.id.btnOption4:
                handleOption(4);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and releasing frees the native player; with mediaPlayer null, a pending ticker
        // run does nothing and does not repost.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
    }


    private void playSong(IslamicSongsItem currentSong) {
        try {
            // Any earlier player is released first, so at most one MediaPlayer exists at a time.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            playState = 0;
            Uri songUri = currentSong.getUriBy(this);
            mediaPlayer = new MediaPlayer();
            // The listener is attached before start so the end of playback always resets the icon
            // and the bar.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(getApplicationContext(), songUri);
            // prepare() is synchronous and blocks the UI thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playState = 1;
            handler.removeCallbacks(progressTicker);
            handler.postDelayed(progressTicker, 100);


        } catch (Exception e) {
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
        }
        updatePlayPauseIcon();

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // 2115 is the request code both handleOption and onRequestPermissionsResult use when
        // launching the contact picker; other results are ignored.
        if (reqCode == 2115 && resultCode == RESULT_OK) {
            Uri contactUri = data.getData();
            // The last segment of the picked contact URI is stored as raw_contact_id in the update
            // below.
            String rawNo = contactUri.getLastPathSegment();

            File ringtoneDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/RingtoneContact");
            ringtoneDir.mkdirs();
            String name = "";
            boolean assigned = false;
            try {
                File outFile = new File(ringtoneDir, currentSong.getFileNameWithExt());
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", outFile.getAbsolutePath());
                contentValues.put("title", currentSong.getFileName());
                contentValues.put("mime_type", "audio/mp3");
                contentValues.put("_size", outFile.length());
                contentValues.put("artist", getString(R.string.app_name));
                contentValues.put("is_ringtone", true);
                contentValues.put("is_notification", false);
                contentValues.put("is_alarm", false);
                contentValues.put("is_music", false);
                Uri collection = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
                // Deleting any MediaStore row for the same path before inserting keeps repeated
                // assignments from leaving duplicate entries.
                getContentResolver().delete(collection, "_data=?", new String[]{outFile.getAbsolutePath()});
                Uri newFile = getContentResolver().insert(collection, contentValues);
                OutputStream output = new FileOutputStream(outFile);
                InputStream input = getResources().openRawResource(currentSong.getSongResID(this));
                // Copies in 1 MB chunks until read returns -1.
                byte[] buffer = new byte[1048576];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                input.close();
                output.flush();
                output.close();
                // Reads the picked contact's display name and _id; the display name fills the
                // success message.
                Cursor cursor = managedQuery(contactUri, new String[]{"_id", "display_name", "has_phone_number"}, null, null, null);
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
                    // Builds the contact's Contacts URI from its _id and sets custom_ringtone to
                    // the new MediaStore URI. assigned becomes true only when at least one row is
                    // updated.
                    Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                    contentValues = new ContentValues();
                    contentValues.put("raw_contact_id", rawNo);
                    contentValues.put("custom_ringtone", newFile.toString());
                    assigned = getContentResolver().update(lookupUri, contentValues, null, null) > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception above, or an empty cursor, leaves assigned false and ends with the
            // failure toast.
            if (!assigned) {
                Toast.makeText(this, R.string.sound_not_set, Toast.LENGTH_LONG).show();
                return;
            }
            // The contact's display name is formatted into the success message.
            String msg = String.format(getStringRes(R.string.assign_rt_msg), name);
            MessageDialog dialog = new MessageDialog(this, 2);
            dialog.setTitleText("");
            dialog.setContentText(msg);
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 47 is the request code handleOption uses for READ_CONTACTS.
            case 47:
                Map<String, Integer> perms = new HashMap<>();
                // READ_CONTACTS is pre-filled as granted, then overwritten by the actual results.
                // An empty grantResults array, as when the request is cancelled, launches nothing.
                perms.put("android.permission.READ_CONTACTS", PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                        // Once granted, this opens the same contact picker handleOption opens when
                        // permission already exists.
                        startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 2115);
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    public final void updatePlayPauseIcon() {
        // States 0 and 2 both show the play icon and state 1 shows pause; any other value leaves
        // the icon unchanged.
        switch (playState) {
            case 1:
                playPauseIcon.setImageResource(R.drawable.pause_ic_big);
                return;
            case 2:
                playPauseIcon.setImageResource(R.drawable.play_ic_big);
                return;
            case 0:
                playPauseIcon.setImageResource(R.drawable.play_ic_big);
                return;
            default:
                return;
        }
    }

    public final void handleOption(int option) {
        // Nothing runs unless SongRepository.checkStoragePermissions returns true for this
        // activity.
        if (SongRepository.checkStoragePermissions(this, false)) {
            switch (option) {
                case 2:
                    boolean hasContactPerm = false;
                    if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {

                        hasContactPerm = true;

                    } else {
                        // Without permission this only starts the request and returns; the picker
                        // opens later from onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 47);
                        hasContactPerm = false;
                    }
                    if (hasContactPerm) {
                        startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 2115);
                        return;

                    } else {
                        return;
                    }
                // These three options set a system default sound instead of a contact's ringtone.
                case 1:
                case 3:
                case 4:
                    setAsRingtone(option);
                    return;
                default:
                    return;
            }
        }
    }

    public final void setAsRingtone(int option) {
        // Defaults are replaced by the switch below for options 1, 3 and 4; any other value would
        // keep the ringtone type and the "/SMSNOTIF" folder.
        int ringtoneType = RingtoneManager.TYPE_RINGTONE;
        boolean isRingtone = false;
        boolean isNotification = false;
        boolean isAlarm = false;
        String path = "/SMSNOTIF";
        String title = null;
        boolean result = true;
        // From Android 6.0 (API 23), changing default sounds needs the user to grant
        // write-settings access. Without it a dialog is shown and nothing is installed, so the
        // user must tap the option again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                result = false;
                new AlertDialog.Builder(this).setTitle(R.string.set_ringtone).setMessage(getString(R.string.write_setting_text)).setPositiveButton(R.string.alert_ok_button, new SettingsPermissionListener(this)).setNegativeButton(android.R.string.cancel, new SongRepository.SettingsCancelListener()).setCancelable(false).show();
            }
        }
        if (result) {
            title = getStringRes(R.string.change_rt_msg);
            switch (option) {
                case 1:
                    ringtoneType = RingtoneManager.TYPE_RINGTONE;

                    path = "/Ringtone";
                    isRingtone = true;
                    title = getStringRes(R.string.change_rt_msg);

                    break;
                case 3:
                    ringtoneType = RingtoneManager.TYPE_NOTIFICATION;

                    path = "/SMSNOTIF";
                    isNotification = true;
                    title = getStringRes(R.string.change_notification_msg);

                    break;
                case 4:
                    ringtoneType = RingtoneManager.TYPE_ALARM;

                    path = "/Alarm";
                    isAlarm = true;
                    title = getStringRes(R.string.change_alarm_msg);

                    break;
            }
            // Each sound type gets its own folder under external storage, named from the package
            // name plus the path chosen above.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + path);
            file.mkdirs();
            try {
                File outFile = new File(file, currentSong.getFileNameWithExt());
                // The outer try covers opening the output file; the inner one covers the copy, the
                // MediaStore update and setting the default. Both show the same toast and return
                // before any success dialog.
                OutputStream myOutput1 = new FileOutputStream(outFile);
                try {
                    InputStream myInput1 = getResources().openRawResource(currentSong.getSongResID(this));
                    byte[] buffer = new byte[1048576];
                    while (true) {
                        int read = myInput1.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        myOutput1.write(buffer, 0, read);
                    }
                    myInput1.close();
                    myOutput1.flush();
                    myOutput1.close();
                    ContentValues values = new ContentValues();
                    values.put("_data", outFile.getAbsolutePath());
                    values.put("title", currentSong.getFileName());
                    values.put("mime_type", "audio/*");
                    values.put("artist", "");
                    // Only the flag for the chosen type is true, so the media entry appears in
                    // that system picker only.
                    values.put("is_ringtone", isRingtone);
                    values.put("is_notification", isNotification);
                    values.put("is_alarm", isAlarm);
                    values.put("is_music", false);
                    Uri collection = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());
                    // Removes any earlier MediaStore row for the same path, so repeated installs
                    // register one entry.
                    getContentResolver().delete(collection, "_data=?", new String[]{outFile.getAbsolutePath()});
                    // A null URI from insert makes requireNonNull throw; the inner catch turns
                    // that into the failure toast.
                    RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, Objects.requireNonNull(getContentResolver().insert(collection, values)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.sound_not_set, Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, R.string.sound_not_set, Toast.LENGTH_LONG).show();
                return;
            }

            SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            // The "valide" preference in "MyPref" defaults to false. When it is true only the
            // short per-type message is shown; otherwise the longer messageringtones text is shown
            // with ok and cancel handlers.
            boolean messageConfirmed = prefs.getBoolean("valide", false);
            if (messageConfirmed) {
                MessageDialog dialog = new MessageDialog(this, 2);
                dialog.setTitleText("");
                dialog.setContentText(title);
                dialog.show();
            } else {
                String message = getString(R.string.messageringtones);
                MessageDialog dialog = new MessageDialog(this, 2);
                dialog.setTitleText("");
                dialog.setContentText(message);
                OkClickListener okListener = new OkClickListener(this);
                // The confirm text goes into the field and, if the button already exists, onto the
                // button directly, so the label is right either way.
                dialog.confirmText = "ok";
                Button confirmButton = dialog.confirmButton;
                if (confirmButton != null) {
                    confirmButton.setText("ok");
                }
                dialog.confirmClickListener = okListener;
                SongRepository.CancelCallback cancelCallback = new SongRepository.CancelCallback();
                dialog.setCancelText("cancel");
                dialog.cancelClickListener = cancelCallback;
                dialog.show();
            }


        }
    }
}
