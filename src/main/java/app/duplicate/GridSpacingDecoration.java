/*
 * Sets per-item offsets in a RecyclerView grid of spanCount columns, so that the horizontal gap
 * between neighbouring items always equals spacing.
 */
package app.duplicate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean reversed;

    public GridSpacingDecoration(int spanCount, int spacing, boolean reverse) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if ( reversed ) {
            // Here the outer edges get spacing too. With spanCount 3 and spacing 30, the columns
            // get left/right 30/10, 20/20 and 10/30, so each inner gap is 30. The first row gets a
            // top gap and every row gets a bottom gap.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Here the same numbers give 0/20, 10/10 and 20/0: inner gaps are 30, the outer edges
            // 0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
