/*
 * Adds the same spacing, in pixels, on all four sides of every item in a RecyclerView, so two
 * neighbouring items end up twice that distance apart.
 */
package app.media.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
         rect.bottom = spacing;
        rect.left = spacing;
        rect.right = spacing;
        rect.top = spacing;

    }
}
