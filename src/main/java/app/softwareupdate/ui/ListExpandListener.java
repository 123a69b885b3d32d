/*
 * Grows the expandable list's height to fit its rows whenever a group expands.
 */
package app.softwareupdate.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

public class ListExpandListener implements ExpandableListView.OnGroupExpandListener {

    private final DownLoadAppDetails details;
    public ListExpandListener(DownLoadAppDetails details) {

        this.details = details;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Sum the heights of the laid-out rows and dividers
        int height = 0;
        // Only rows currently attached as child views are counted, each adding one divider. For
        // example, three rows measured at 50 px with a 2 px divider give 156.
        for (int i = 0; i < details.expandableList.getChildCount(); i++) {
            View childView = details.expandableList.getChildAt(i);
            height += childView.getMeasuredHeight();
            height += details.expandableList.getDividerHeight();
        }
        details.expandableList.getLayoutParams().height = height;

    }

}
