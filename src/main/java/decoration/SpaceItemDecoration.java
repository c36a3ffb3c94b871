/*
 * Sets offsets per row from its adapter position and the item count of the current layout pass;
 * left, right and top are only touched with includeEdge.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: space below every row but the last; with includeEdge also above the
 * first row, below the last one and on both sides.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;
    public final boolean includeEdge;

    public SpaceItemDecoration(int space) {
        this(space, false);
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        if (includeEdge) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = position == 0 ? space : 0;
        }
        // E.g. 3 rows, space 8: bottoms are 8, 8, 0 without includeEdge and 8, 8, 8 with it, where
        // the first row also gets top 8.
        outRect.bottom = position != last || includeEdge ? space : 0;
    }
}
