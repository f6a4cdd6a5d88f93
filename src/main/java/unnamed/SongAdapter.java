/*
 * Binds IslamicSongsItem objects to rows showing the name, a play or pause icon from
 * isPlayingState, and a bar from progressValue. Those values live on the songs themselves.
 * Gun_MainActivity changes them, then calls updateData or updateProgress to redraw. A row's play
 * icon hands its position to Gun_MainActivity.playSong. A click elsewhere on the row starts
 * RTDtlsActivity with the song under the extra "item".
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photovideotools.gunsoundringtones.R;

import belnodor.gunsound.guntone.Gun_MainActivity;
import belnodor.gunsound.guntone.RTDtlsActivity;
import belnodor.gunsound.guntone.model.IslamicSongsItem;

import java.util.ArrayList;

/**
 * the rows of the sound list: the play button plays the sound in the list,
 * the rest of the row opens the sound's own page.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    public final Gun_MainActivity activity;
    public ArrayList<IslamicSongsItem> songs;

    public SongAdapter(Gun_MainActivity activity, ArrayList<IslamicSongsItem> songs) {
        this.activity = activity;
        this.songs = songs;
    }

    /**
     * Swaps the list reference rather than copying it, then redraws every row.
     */
    public void updateData(ArrayList<IslamicSongsItem> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    /**
     * index must be a valid position in songs. The percent is stored on the song, so a row rebound
     * after scrolling still shows it; only that one row is redrawn.
     */
    public void updateProgress(int index, int percent) {
        songs.get(index).progressValue = percent;
        notifyItemChanged(index);
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        IslamicSongsItem song = songs.get(position);
        holder.name.setText(song.getName());
        holder.play.setImageResource(song.isPlayingState ? R.drawable.pause_btn : R.drawable.play_btn);
        holder.progress.setProgress(song.progressValue);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView play;
        public final TextView name;
        public final ProgressBar progress;

        public SongHolder(View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.rowPlay);
            name = itemView.findViewById(R.id.rowName);
            progress = itemView.findViewById(R.id.rowProgress);
            // One handler serves both the play icon and the whole row, and it tells them apart by
            // the clicked view.
            play.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (view == play) {
                activity.playSong(position);
            } else {
                Intent intent = new Intent(activity, RTDtlsActivity.class);
                // IslamicSongsItem is Serializable, which lets the whole song go into the intent.
                intent.putExtra("item", songs.get(position));
                activity.startActivity(intent);
            }
        }
    }
}
