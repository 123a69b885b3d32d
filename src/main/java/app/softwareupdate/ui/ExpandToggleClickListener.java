/*
 * Click handler that opens and closes the permission list on the details screen, using the
 * screen's data-loaded flag as the open or closed state. A set flag hides the list and clears the
 * flag. A clear flag shows the list, scrolls to its end and sets the flag.
 */
package app.softwareupdate.ui;

import android.view.View;

import com.drasator.sharenow.softwareupdate.DownLoadAppDetails;

import common.feature.analytics.EventLogger;

public class ExpandToggleClickListener implements View.OnClickListener {

    private final DownLoadAppDetails details;
    public ExpandToggleClickListener(DownLoadAppDetails details) {

        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // The event is logged on every click, before the state is checked, with the clicked view's
        // id as its value.
        EventLogger.logEvent(DownLoadAppDetails.getAnalytics(details), "DownloadAppDetails", "Software_View", v.getId());
        System.out.println("here is the click");
        if(DownLoadAppDetails.isDataLoaded(details))
        {
            DownLoadAppDetails.getPermissionListView(details).setVisibility(View.GONE);
            DownLoadAppDetails.setDataLoaded(details,false);
        }
        else {


            DownLoadAppDetails.getPermissionListView(details).setVisibility(View.VISIBLE);
            // Posting waits until after the pending layout pass, so the newly visible list has a
            // height when fullScroll moves to the bottom.
            DownLoadAppDetails.getScrollView(details).post(new Runnable() {
                @Override
                public void run() {

                    DownLoadAppDetails.getScrollView(details).fullScroll(View.FOCUS_DOWN);

                    try {
                        System.out.println("here is adapter check out "+(DownLoadAppDetails.getPermissionAdapter(details).list.size() -1));
                        // Targets the last adapter row, e.g. position 4 for a list of 5.
                        DownLoadAppDetails.getPermissionListView(details).smoothScrollToPosition(DownLoadAppDetails.getPermissionAdapter(details).list.size()-1);
                    }catch(Exception e)
                    {

                    }
                }
            });
            DownLoadAppDetails.setDataLoaded(details,true);
        }
    }
}
