/*
 * Adds a horizontal slide of one screen width to the default fade-in of added rows.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * added rows slide in from the left as they fade in.
 */
public class SlideItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean pending = super.animateAdd(holder);
        // Starts each added row a full display width to the left, for example -1080 px on a 1080
        // px wide screen, after the superclass has queued its add.
        holder.itemView.setTranslationX(-holder.itemView.getResources().getDisplayMetrics().widthPixels);
        holder.itemView.animate().translationX(0);
        return pending;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        // Resets the offset so a reused row is not left shifted.
        item.itemView.setTranslationX(0);
    }
}
