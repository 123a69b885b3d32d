/*
 * Adds the same spacing in pixels on all four sides of every item, so neighbouring items end up
 * twice that distance apart.
 */
package app.media.adapter2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpaceItemDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = this.spacing;
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.top = this.spacing;
    }
}
