/*
 * Gives each cell offsets from its column, found as position % spanCount, so all columns get the
 * same width while inner gaps equal horizontalSpacing. Each item must fill one span and spanCount
 * must be positive.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal cells in a grid of spanCount columns: horizontalSpacing between columns and
 * verticalSpacing between rows; with includeEdge the same spacing also runs round the grid.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final boolean includeEdge;

    public GridSpaceDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpaceDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this(spanCount, horizontalSpacing, verticalSpacing, false);
    }

    public GridSpaceDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) marks a view being removed; outRect is then left as given.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // E.g. 3 columns, spacing 30: left/right are 30/10, 20/20 and 10/30, so each cell
            // gives up 40 and the inner gaps are 10+20 = 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // E.g. 3 columns, spacing 30: left/right are 0/20, 10/10 and 20/0, so each cell gives
            // up 20 and the inner gaps are 20+10 = 30.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position >= spanCount ? verticalSpacing : 0;
        }
    }
}
