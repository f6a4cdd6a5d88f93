/*
 * Walks the given songs in order and asks SongRepository for each raw resource's duration. Each
 * result is written into that song's duration field, which getDurationInSec later reads.
 */
package unnamed;

import android.content.Context;

import belnodor.gunsound.guntone.model.IslamicSongsItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * fills in the duration of each sound, off the main thread.
 */
public class PreloadTask implements Runnable {

    public final SongRepository repository;
    public final ArrayList<IslamicSongsItem> songs;
    public final Context context;

    public PreloadTask(SongRepository repository, ArrayList<IslamicSongsItem> songs, Context context) {
        this.repository = repository;
        this.songs = songs;
        this.context = context;
    }

    @Override
    public void run() {
        for (IslamicSongsItem song : songs) {
            try {
                String duration = SongRepository.getRawDuration(context, song.getFileName());
                // A null result leaves the song's earlier duration in place.
                if (duration != null) {
                    song.duration = duration;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
