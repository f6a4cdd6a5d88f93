/*
 * Gives every item equal left, right and bottom spacing, and top spacing only to items in the
 * first row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * the space (in dp) around the items of a list of the given number of columns.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int columns;
    public final int spacing;

    public SpacingItemDecoration(Context context, int columns, int spacingDp) {
        this.columns = columns;
        // Converts dp to pixels once. For example, 8 dp at density 2.75 rounds 22.0 to 22 px.
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Adapter positions below columns make up the first row; with two columns, that is
        // positions 0 and 1.
        if (parent.getChildAdapterPosition(view) < columns) {
            outRect.top = spacing;
        }
    }
}
