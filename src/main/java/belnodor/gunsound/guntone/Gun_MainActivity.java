/*
 * Plays a list of audio tracks with one MediaPlayer and keeps the list rows, play/pause button,
 * seek bar and title in step with it. The songs list is shared with SongAdapter and refilled in
 * place: loadAllSongs loads every track once storage permission is held, and loadFavorites narrows
 * that list to file names stored in shared preferences. playSong, togglePlayPause and playAdjacent
 * change playState and then call updatePlaybackUi, which redraws from playState and currentIndex.
 * While a track plays, progressRunnable repeats once a second on the main handler to move the seek
 * bar, and a sleep-timer countdown releases the player when it runs out.
 */
package belnodor.gunsound.guntone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.photovideotools.gunsoundringtones.R;

import belnodor.gunsound.guntone.model.IslamicSongsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import unnamed.TimerDialogListener;
import unnamed.SongAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.SongRepository;
import unnamed.SlideItemAnimator;

public class Gun_MainActivity extends Gun_ParentActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    public Button option1Button, option2Button;
    public TextView nameView;
    public TextView countdownView;
    public ImageView playPauseButton;
    public ImageButton favButton;
    public SeekBar seekBar;
    public RecyclerView recyclerView;
    public SongAdapter songAdapter;
    public MediaPlayer mediaPlayer;

    /**
     * Index in songs of the track loaded into the player, or -1 when none; the list can shrink
     * under it, so readers check it against songs.size() before use.
     */
    public int currentIndex;

    public int listMode; // 0 All Songs, 1 Fav songs

    /**
     * 0: Idle, 1: Playing, 2: Paused
     */
    public int playState;// 0 - idle, 1 - playing, 2 - paused

    /**
     * Same list instance handed to SongAdapter in onCreate; loadSongs and loadFavorites clear and
     * refill it rather than replacing it.
     */
    public ArrayList<IslamicSongsItem> songs;
    /**
     * Built when the activity is constructed, so it posts to the main thread; progressRunnable
     * runs through it.
     */
    public Handler handler = new Handler();
    public OptionsPickerView timerDialog;

    // sleep timer state, counted down once per second by CountdownTask
    public Timer timer;
    /**
     * Each tick decrements this first, so a value of 3 stops playback on the fourth tick.
     */
    public int remainingSeconds;
    public CountdownTask countdownTask;

    /**
     * Reschedules itself every 1000 ms only while the player is playing, so pausing, finishing or
     * releasing the player ends the loop until startProgressUpdates restarts it.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                int progress = SongRepository.percentOf(mediaPlayer.getCurrentPosition(),
                        mediaPlayer.getDuration());
                seekBar.setProgress(progress);

                // Mirrors the same percentage into the list row of the current song.
                songAdapter.updateProgress(currentIndex, progress);

                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is made visible only after an ad has loaded; the other callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }


            @Override
            public void onAdClicked() {

            }
        });

        ImageView settingButton = (ImageView) findViewById(R.id.setting);
        settingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Gun_MainActivity.this, Gun_SettingActivity.class);
                startActivity(intent);
            }
        });

        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        listMode = 0;// all songs
        currentIndex = -1;

        nameView = (TextView) findViewById(R.id.tvName2);
        countdownView = (TextView) findViewById(R.id.tvCountdown);

        playPauseButton = (ImageView) findViewById(R.id.btnPlayPause);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        // The all-songs tab starts selected, matching listMode 0; onBackPressed reads this
        // selection to decide whether to leave the screen.
        Button option1 = (Button) findViewById(R.id.btnOption1);
        option1.setSelected(true);

        favButton = (ImageButton) findViewById(R.id.btnFav);

        option1Button = (Button) findViewById(R.id.btnOption1);
        option2Button = (Button) findViewById(R.id.btnOption2);

        findAndBindClick(R.id.btnOption1);
        findAndBindClick(R.id.btnOption2);
        findAndBindClick(R.id.btnOption3);
        findAndBindClick(R.id.btnOption4);

        findAndBindClick(R.id.btnShare);
        findAndBindClick(R.id.btnPrev);
        findAndBindClick(R.id.btnPlayPause);
        findAndBindClick(R.id.btnNext);
        findAndBindClick(R.id.btnFav);
        findAndBindClick(R.id.btnTimer);

        songs = new ArrayList<IslamicSongsItem>();
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext()));

        recyclerView.setItemAnimator(new SlideItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 1, 4));
        songAdapter = new SongAdapter(this, songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext()));
        recyclerView.setAdapter(songAdapter);

        nameView.setText("");

        // Starts with nothing playing; the list fills now if storage permission is held, otherwise
        // after onRequestPermissionsResult.
        loadAllSongs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the player so audio does not outlive the screen.
        releaseMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // For request code 45 the map is seeded with both storage permissions as granted and then
        // overwritten by the reported results, so a permission missing from the response counts as
        // granted; an empty grantResults array loads nothing.
        HashMap<String, Integer> permissionsResultMap = new HashMap<String, Integer>();
        switch (requestCode) {
            case 45:
                permissionsResultMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                permissionsResultMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; ++i) {
                        // Fill with results
                        permissionsResultMap.put(permissions[i], grantResults[i]);
                    }
                    if (permissionsResultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && permissionsResultMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        loadSongs();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list contents with every track from SongRepository and refreshes the adapter;
     * it does not touch the player or currentIndex.
     */
    public final void loadSongs() {
        songs.clear();
        songs.addAll(SongRepository.instance.loadSongs(getApplicationContext()));

        songAdapter.updateData(songs);
    }

    public final void loadAllSongs() {
        // Releasing before resetting currentIndex lets updatePlaybackUi still find the old song
        // and clear its playing flag and progress.
        releaseMediaPlayer();
        currentIndex = -1;
        listMode = 0;

        if (SongRepository.checkStoragePermissions(this, false)) {
            loadSongs();
        } else {
            // Permission Asking
            SongRepository.checkStoragePermissions(this, true);
        }
    }

    /**
     * Narrows the current songs list in place to tracks whose file name is in the stored FAV_LIST
     * set, so it must run on the full list to show every favourite; with no stored set the list
     * becomes empty.
     */
    public final void loadFavorites() {
        // stop mediaplayer
        releaseMediaPlayer();
        currentIndex = -1;
        listMode = 1;

        ArrayList<IslamicSongsItem> favs = new ArrayList<>();

        // load data from SharedPreference
        SharedPreferences sharedPreferences = getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", MODE_PRIVATE);
        Set<String> savedFavorites = sharedPreferences.getStringSet("FAV_LIST", null);

        ArrayList<String> favList;

        if (savedFavorites == null)
            favList = new ArrayList<>();
        else {
            favList = new ArrayList<>();
            favList.addAll(savedFavorites);
        }

        for (IslamicSongsItem song : songs) {
            if (favList.contains(song.getFileName())) {
                favs.add(song);
            }
        }

        songs.clear();
        songs.addAll(favs);

        songAdapter.notifyDataSetChanged();
    }

    /**
     * With no player it only resets playState to 0 and redraws, which clears the current song's
     * row if currentIndex is still valid.
     */
    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
        updatePlaybackUi();
    }

    public void playSong(int songIndex) {
        // A new player is built when none exists, another index is requested, or currentIndex no
        // longer fits the list; asking again for the loaded song toggles play and pause instead.
        // An index at or beyond songs.size() only clears the previous row's playing flag.
        if (mediaPlayer == null || currentIndex != songIndex || songs.size() <= currentIndex) {
            if (currentIndex > -1 && songs.size() > currentIndex) {
                IslamicSongsItem prevSong = songs.get(currentIndex);
                prevSong.isPlayingState = false;
            }
            if (songs.size() > songIndex) {
                currentIndex = songIndex;
                IslamicSongsItem song = songs.get(songIndex);
                try {
                    // Frees any earlier player and redraws with playState 0 for the new index
                    // before playback starts.
                    releaseMediaPlayer();
                    Uri uri = song.getUriBy(this);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(getApplicationContext(), uri);
                    // prepare() blocks until the source is ready, so start() can follow at once;
                    // any failure in these steps releases the player and shows a short error
                    // message.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playState = 1;
                    song.progressValue = 0;
                    startProgressUpdates();

                } catch (Exception e) {
                    releaseMediaPlayer();
                    Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
                }
                updatePlaybackUi();
            }
        } else {
            // same song
            togglePlayPause();
        }

    }

    public void startProgressUpdates() {
        // Removing first keeps a single copy of the runnable queued; the first tick comes after
        // 100 ms rather than a full second.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Halts progress updates while the thumb is dragged so they do not move it back.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressRunnable);
            // Progress is read as a percentage of whole seconds and the target lands on a full
            // second: progress 50 on a 185400 ms track uses 185 s, 92.5 truncates to 92, and the
            // seek goes to 92000 ms.
            mediaPlayer.seekTo((int) (seekBar.getProgress() / 100.0 * (mediaPlayer.getDuration() / 1000)) * 1000);
            startProgressUpdates();
        }
    }

    public final void togglePlayPause() {
        // With no player, play/pause starts the first song in the list.
        if (mediaPlayer == null) {
            playSong(0);
            return;
        } else {
            if (mediaPlayer.isPlaying()) {
                // pause
                if (mediaPlayer != null)
                    mediaPlayer.pause();
                playState = 2;
            } else {
                // play
                if (mediaPlayer != null)
                    mediaPlayer.start();

                playState = 1;
            }

        }

        updatePlaybackUi();
    }

    /**
     * Runs on the Timer's background thread; the tick is handed to the UI thread because it
     * changes views and the player.
     */
    public class CountdownTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new CountdownTick());
        }

        public class CountdownTick implements Runnable {

            @Override
            public void run() {
                remainingSeconds--;

                // Once the count passes zero it is held at 0, the timer is cancelled and cleared,
                // and the player is released, ending playback.
                if (remainingSeconds < 0) {
                    remainingSeconds = 0;
                    try {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    } catch (Exception ex) {
                    }
                    releaseMediaPlayer();
                }

                countdownView.setText(format(countdownView.getContext(), remainingSeconds));
            }

            /**
             * Formats as MM:SS, or HH:MM:SS when the hour part is nonzero: 3725 gives 01:02:05 and
             * 125 gives 02:05. Hours wrap at 24, so whole days are dropped, and a negative value
             * throws.
             */
            public String format(Context context, long seconds) {
                final String finalFormat;
                if (seconds < 0) {
                    throw new IllegalArgumentException("Duration must be greater than zero!");
                }

                long minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60;
                long remainingSeconds = TimeUnit.SECONDS.toSeconds(seconds) % 60;

                if (TimeUnit.SECONDS.toHours(seconds) % 24 > 0) {
                    finalFormat = String.format("%02d:%02d:%02d", TimeUnit.SECONDS.toHours(seconds) % 24, minutes, remainingSeconds);
                } else {
                    finalFormat = String.format("%02d:%02d", minutes, remainingSeconds);
                }

                return finalFormat;
            }
        }
    }

    /**
     * Moves one step without wrapping: next from the last song or previous from the first does
     * nothing. With currentIndex -1, next plays index 0.
     */
    public final void playAdjacent(boolean next) {
        int size = songs.size();
        int playIndex;
        if (next) {
            if (currentIndex + 1 < size) {
                playIndex = currentIndex + 1;
            } else {
                return;// end of list
            }
        } else {
            if (currentIndex > 0) {
                playIndex = currentIndex - 1;

            } else {
                return;
            }
        }
        playSong(playIndex);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Each finished track starts the following one, so a list plays through to its end and
        // nothing further plays after the last.
        if (this.mediaPlayer != null) {
            playAdjacent(true);
        }
    }

    public final void updatePlaybackUi() {
        // Does nothing when no valid song is current. Each state sets the row flag and play/pause
        // image; playing also refreshes the favourite button and restarts progress updates, and
        // idle resets the seek bar and the song's progress.
        if (currentIndex > -1 && songs.size() > currentIndex) {
            IslamicSongsItem song = songs.get(currentIndex);

            switch (playState) {
                case 0:
                    nameView.setText("");
                    song.isPlayingState = false;

                    songAdapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.play_btn);
                    seekBar.setProgress(0);
                    song.progressValue = 0;
                    break;
                case 1:
                    nameView.setText(song.getName());
                    song.isPlayingState = true;

                    songAdapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.pause_btn);

                    // check favourites

                    if (SongRepository.isFavorite(this, song.getFileName()))
                        favButton.setSelected(true);
                    else
                        favButton.setSelected(false);

                    startProgressUpdates();
                    break;
                case 2:
                    nameView.setText(song.getName());
                    song.isPlayingState = false;

                    songAdapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.play_btn);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnOption1:
                option2Button.setSelected(false);
                v.setSelected(true);
                // Reloads only when leaving favourites mode, so tapping the active tab keeps
                // playback going.
                if (listMode != 0) {
                    loadAllSongs();
                }
                break;
            case R.id.btnOption2:
                // Reloading the full list first sets listMode to 0, so the favourites filter then
                // runs against every track rather than an already narrowed list; it also stops
                // playback.
                loadAllSongs();
                option1Button.setSelected(false);
                v.setSelected(true);
                if (listMode != 1) {
                    loadFavorites();
                }
                break;
            case R.id.btnPlayPause:
                togglePlayPause();
                break;

            case R.id.btnTimer:

                // Any earlier picker is dismissed so only one is open; the chosen entry is handled
                // by TimerDialogListener.
                if (timerDialog != null) {
                    timerDialog.dismiss();
                    timerDialog = null;
                }

                timerDialog = new OptionsPickerView(this);

                ArrayList<String> times = new ArrayList<>();
                times.add("2 mins");
                times.add("10 mins");
                times.add("15 mins");
                times.add("20 mins");
                times.add("30 mins");
                times.add("45 mins");
                times.add("1 hour");
                times.add("2 hours");
                times.add("3 hours");
                times.add("4 hours");
                times.add("5 hours");
                timerDialog.setPicker(times);
                timerDialog.setTitle("Timer");
                timerDialog.setCyclic(false);
                timerDialog.setSelectOptions(0);
                timerDialog.setOnoptionsSelectListener(new TimerDialogListener(this));
                timerDialog.show();
                break;

            case R.id.btnFav:
                // Toggles the stored favourite for the current song, then reads it back so the
                // button matches what was saved.
                if (currentIndex > -1 && songs.size() > currentIndex) {

                    IslamicSongsItem currentSong = songs.get(currentIndex);
                    SongRepository.toggleFavorite(this, currentSong.getFileName());

                    boolean isfav = SongRepository.isFavorite(this, currentSong.getFileName());
                    this.favButton.setSelected(isfav);
                }
                break;
            case R.id.btnNext:
                playAdjacent(true);
                break;

            case R.id.btnPrev:
                playAdjacent(false);
                break;
            case R.id.btnShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Islamic App.");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Choose"));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back leaves the screen from the all-songs tab; from favourites it first switches back to
        // the full list.
        if (option1Button.isSelected()) {
            finish();
        } else {
            option1Button.setSelected(true);
            option2Button.setSelected(false);
            if (listMode != 0) {
                loadAllSongs();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // While the timer picker is open, back only closes it: the method returns before
                // the default key handling runs.
                if (timerDialog != null
                        && timerDialog.isShowing()) {
                    timerDialog.dismiss();
                    timerDialog = null;
                    return false;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refilters the shown favourites on return, so songs removed from favourites meanwhile
        // drop out.
        if (listMode == 1)
            loadFavorites();
    }



}
