/*
 * Long-press handler for media grid rows that opens the fragment's option dialog for the pressed
 * position and view.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

public class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final MediaChooserFragment fragment;

    public GridItemLongClickListener(MediaChooserFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        MediaChooserFragment.showItemOptions(fragment,position,view);

        // Returning true consumes the long press.
        return true;
    }
}
