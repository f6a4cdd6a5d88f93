/*
 * Supplies the app's built-in sound list and helpers around it. loadSongs builds IslamicSongsItem
 * entries from fixed pairs of string and raw resources and caches them in the songs field. It then
 * starts a PreloadTask thread on that same list, and later calls return the cached list while it
 * is non-empty. Favorites are kept as a string set in SharedPreferences and are read or toggled by
 * song name. Static helpers check storage permissions, read a raw resource's duration, and turn
 * milliseconds or seconds into a percentage or a formatted string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.photovideotools.gunsoundringtones.R;

import belnodor.gunsound.guntone.model.IslamicSongsItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SongRepository {
    public static SongRepository instance;
    /**
     * Cache filled by loadSongs; it is null before the first call, and the same list object is
     * both returned and given to the preload thread.
     */
    public ArrayList<IslamicSongsItem> songs;

    /**
     * Dismisses the dialog whichever button index is passed.
     */
    public static class SettingsCancelListener implements android.content.DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    public static class CancelCallback implements Cancelable.ClickListener {
        @Override
        public void onClick(Cancelable cancelable) {
            cancelable.cancel();
        }
    }

    /**
     * A missing FAV_LIST set counts as empty, so an unknown name or a fresh install gives false;
     * matching is exact and case-sensitive.
     */
    public static boolean isFavorite(Context context, String songName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", Context.MODE_PRIVATE);
        Set<String> stringSet = sharedPreferences.getStringSet("FAV_LIST", null);
        ArrayList<String> favorites = stringSet == null ? new ArrayList<>() : new ArrayList<>(stringSet);
        return favorites.contains(songName);
    }

    public static String getRawDuration(Context context, String resourceName) throws IOException {
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + resourceName);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(context, uri);
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        mediaMetadataRetriever.release();
        return duration;
    }

    /**
     * Read-modify-write on one preference key: with {"A"} stored, toggling "A" leaves {} and
     * toggling "B" leaves {"A","B"}. Two calls running at once can overwrite each other's change.
     */
    public static void toggleFavorite(Context context, String songName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", Context.MODE_PRIVATE);
        Set<String> stringSet = sharedPreferences.getStringSet("FAV_LIST", null);
        ArrayList<String> favorites = stringSet == null ? new ArrayList<>() : new ArrayList<>(stringSet);
        if (favorites.contains(songName)) {
            favorites.remove(songName);
        } else {
            favorites.add(songName);
        }
        // putStringSet needs a Set, so the list is copied into a new HashSet; stored sets are
        // unordered.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.addAll(favorites);
        // commit writes synchronously on the calling thread, so the new set is on disk when this
        // returns.
        context.getSharedPreferences("RINGTONE_OFFLINE_PRO_KEY", Context.MODE_PRIVATE).edit().putStringSet("FAV_LIST", hashSet).commit();
    }

    public ArrayList<IslamicSongsItem> loadSongs(Context context) {
        // A non-empty cache is returned as is; the resources are not read again.
        if (songs != null && songs.size() > 0) {
            return songs;
        } 
        // An existing but empty field list is kept and the entries are appended to it, not
        // replaced.
        if (songs == null) {
            songs = new ArrayList<>();
        }
        // This local list shadows the field: plain songs below means this list, and this.songs
        // means the cache.
        ArrayList<IslamicSongsItem> songs = new ArrayList<>();

        // Each SoundItem pairs a display-name string resource with a raw audio resource; list
        // order here sets the order users see, 70 entries in all.
        ArrayList<SoundItem> allSounds = new ArrayList<>();

        allSounds.add(new SoundItem(R.string.Sound_1, R.raw.aa_12));
        allSounds.add(new SoundItem(R.string.Sound_2, R.raw.ak_47_1));
        allSounds.add(new SoundItem(R.string.Sound_3, R.raw.ak_47_2));
        allSounds.add(new SoundItem(R.string.Sound_4, R.raw.ak_47_3));
        allSounds.add(new SoundItem(R.string.Sound_5, R.raw.ak4730));
        allSounds.add(new SoundItem(R.string.Sound_6, R.raw.alien_machine_gun));
        allSounds.add(new SoundItem(R.string.Sound_7, R.raw.ar_15));
        allSounds.add(new SoundItem(R.string.Sound_8, R.raw.atchisson_assault_shotgun));
        allSounds.add(new SoundItem(R.string.Sound_9, R.raw.aug_a2));
        allSounds.add(new SoundItem(R.string.Sound_10, R.raw.automatic_machine_gun));
        allSounds.add(new SoundItem(R.string.Sound_11, R.raw.barrett_m107));
        allSounds.add(new SoundItem(R.string.Sound_12, R.raw.barrett_sniper_416));
        allSounds.add(new SoundItem(R.string.Sound_13, R.raw.beretta_m9));
        allSounds.add(new SoundItem(R.string.Sound_14, R.raw.bombs));
        allSounds.add(new SoundItem(R.string.Sound_15, R.raw.cal_casing_50));
        allSounds.add(new SoundItem(R.string.Sound_16, R.raw.cal_gun_shot_40));
        allSounds.add(new SoundItem(R.string.Sound_17, R.raw.colt_45_1));
        allSounds.add(new SoundItem(R.string.Sound_18, R.raw.colt_45_2));
        allSounds.add(new SoundItem(R.string.Sound_19, R.raw.desert_eagle));
        allSounds.add(new SoundItem(R.string.Sound_20, R.raw.double_barrel_shotgun));
        allSounds.add(new SoundItem(R.string.Sound_21, R.raw.dragunov));
        allSounds.add(new SoundItem(R.string.Sound_22, R.raw.dragunov_1));
        allSounds.add(new SoundItem(R.string.Sound_23, R.raw.famas_assault_rifle_1));
        allSounds.add(new SoundItem(R.string.Sound_24, R.raw.famas_assault_rifle_2));
        allSounds.add(new SoundItem(R.string.Sound_25, R.raw.famas25));
        allSounds.add(new SoundItem(R.string.Sound_26, R.raw.g3));
        allSounds.add(new SoundItem(R.string.Sound_27, R.raw.g36));
        allSounds.add(new SoundItem(R.string.Sound_28, R.raw.gauge_shotgun_10));
        allSounds.add(new SoundItem(R.string.Sound_29, R.raw.glock_17));
        allSounds.add(new SoundItem(R.string.Sound_30, R.raw.glock_18));
        allSounds.add(new SoundItem(R.string.Sound_31, R.raw.kriss_vector));
        allSounds.add(new SoundItem(R.string.Sound_32, R.raw.laser_gun));
        allSounds.add(new SoundItem(R.string.Sound_33, R.raw.lightfight));
        allSounds.add(new SoundItem(R.string.Sound_34, R.raw.m1_garand));
        allSounds.add(new SoundItem(R.string.Sound_35, R.raw.m4a1));
        allSounds.add(new SoundItem(R.string.Sound_36, R.raw.m4a130));
        allSounds.add(new SoundItem(R.string.Sound_37, R.raw.m16));
        allSounds.add(new SoundItem(R.string.Sound_38, R.raw.m60));
        allSounds.add(new SoundItem(R.string.Sound_39, R.raw.m1014));
        allSounds.add(new SoundItem(R.string.Sound_40, R.raw.magnum_44));
        allSounds.add(new SoundItem(R.string.Sound_41, R.raw.magnum_revolver_357));
        allSounds.add(new SoundItem(R.string.Sound_42, R.raw.mg42));
        allSounds.add(new SoundItem(R.string.Sound_43, R.raw.minigun_1));
        allSounds.add(new SoundItem(R.string.Sound_44, R.raw.minigun_2));
        allSounds.add(new SoundItem(R.string.Sound_45, R.raw.mossberg_500));
        allSounds.add(new SoundItem(R.string.Sound_46, R.raw.mp5));
        allSounds.add(new SoundItem(R.string.Sound_47, R.raw.mp530));
        allSounds.add(new SoundItem(R.string.Sound_48, R.raw.p90));
        allSounds.add(new SoundItem(R.string.Sound_49, R.raw.p9050));
        allSounds.add(new SoundItem(R.string.Sound_50, R.raw.police_scanner_chatter));
        allSounds.add(new SoundItem(R.string.Sound_51, R.raw.ray_gun_1));
        allSounds.add(new SoundItem(R.string.Sound_52, R.raw.ray_gun_2));
        allSounds.add(new SoundItem(R.string.Sound_53, R.raw.remington_msr));
        allSounds.add(new SoundItem(R.string.Sound_54, R.raw.shotgun_old_school));
        allSounds.add(new SoundItem(R.string.Sound_55, R.raw.shotgun_reload_old));
        allSounds.add(new SoundItem(R.string.Sound_56, R.raw.shotgun_usas12));
        allSounds.add(new SoundItem(R.string.Sound_57, R.raw.silencer));
        allSounds.add(new SoundItem(R.string.Sound_58, R.raw.sniper_rifle));
        allSounds.add(new SoundItem(R.string.Sound_59, R.raw.spas_12));
        allSounds.add(new SoundItem(R.string.Sound_60, R.raw.tazzers));
        allSounds.add(new SoundItem(R.string.Sound_61, R.raw.timebomb));
        allSounds.add(new SoundItem(R.string.Sound_62, R.raw.tommy_gun));
        allSounds.add(new SoundItem(R.string.Sound_63, R.raw.ump45));
        allSounds.add(new SoundItem(R.string.Sound_64, R.raw.uzi));
        allSounds.add(new SoundItem(R.string.Sound_65, R.raw.uzi1));
        allSounds.add(new SoundItem(R.string.Sound_66, R.raw.uzi30));
        allSounds.add(new SoundItem(R.string.Sound_67, R.raw.shootingh));
        allSounds.add(new SoundItem(R.string.Sound_68, R.raw.mm_gun));
        allSounds.add(new SoundItem(R.string.Sound_69, R.raw.gun_sound_of_call_of));
        allSounds.add(new SoundItem(R.string.Sound_70, R.raw.my_gun_sound_effects));


        for (int i = 0; i < allSounds.size(); i++) {
            // getResourceName returns package:raw/entry, so splitting on "/" and taking index 1
            // gives the bare entry name. For example, ...:raw/uzi becomes "uzi", the form
            // getRawDuration takes.
            String filename = context.getResources().getResourceName(allSounds.get(i).rawRes);
            filename = filename.split("/")[1];
            // Each item gets "0" as its second argument; nothing in this method changes it
            // afterwards.
            songs.add(new IslamicSongsItem(context.getString(allSounds.get(i).nameRes), "0", filename));
        }


        this.songs.addAll(songs);
        System.out.println("Total songs count " + this.songs.size());

        // The list is returned while this thread may still be working on it, so the caller and
        // PreloadTask share one list object across threads.
        new Thread(new PreloadTask(this, this.songs, context)).start();

        return this.songs;
    }

    /**
     * Returns true only when both read and write are granted. Otherwise it may request just the
     * missing ones with request code 45, which comes back in the activity's permission-result
     * callback. With read granted and write denied, only WRITE_EXTERNAL_STORAGE is requested. It
     * still returns false after starting a request, because the answer arrives later.
     */
    public static boolean checkStoragePermissions(Activity activity, boolean requestIfMissing) {
        int readResult = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int writeResult = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        ArrayList<String> missing = new ArrayList<>();
        if (readResult != PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (writeResult != PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (requestIfMissing) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), 45);
        }
        return false;

    }

    /**
     * Both values are milliseconds truncated to seconds: 2500 of 10900 gives 2/10, so 20. A
     * duration under one second divides by zero in double: 0/0 is NaN and casts to 0, while 1/0 is
     * Infinity and casts to Integer.MAX_VALUE.
     */
    public static int percentOf(long progress, long duration) {
        // compares whole seconds only
        double progressSeconds = (double) (int) (progress / 1000L);
        double durationSeconds = (double) (int) (duration / 1000L);
        return (int) (progressSeconds / durationSeconds * 100.0);
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, and since hours is
     * not zero the long pattern is used. Both patterns get hours, minutes and seconds in that
     * order.
     */
    public static final String formatDuration(Context context, long totalSeconds) {
        long hours = totalSeconds / 3600;
        long rest = totalSeconds % 3600;
        long minutes = rest / 60;
        long seconds = rest % 60;
        String format = String.format(context.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong), hours, minutes, seconds);
        return format == null ? "0.0" : format;
    }

}
