package app.ui;

import android.view.View;

/**
 * Click callbacks of list rows.
 */
public class RecyclerHelper {

    /** A row was tapped (or long-pressed) at this adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
