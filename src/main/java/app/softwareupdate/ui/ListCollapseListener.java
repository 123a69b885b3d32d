/*
 * Shrinks the expandable list back to a fixed height whenever a group collapses.
 */
package app.softwareupdate.ui;

import android.widget.ExpandableListView;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

public class ListCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    private final DownLoadAppDetails details;
    public ListCollapseListener(DownLoadAppDetails details) {

        this.details = details;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Layout params height is in pixels, so 61 is a raw pixel value, not dp.
        details.expandableList.getLayoutParams().height  = 61;
    }
}
