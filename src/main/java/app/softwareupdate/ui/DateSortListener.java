/*
 * Click handler for the date column header of a TentativeUpdateFragment. Each click highlights the
 * date label, resets the name and size icons, and switches the date order. When the fragment's
 * mode is "Update Found", the click sorts the fragment's list in place and hands the list back to
 * the adapter. The dateAscending flag holds the direction the next click will apply.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.view.View;

import com.drasator.sharenow.R;

import java.util.Collections;

public class DateSortListener implements View.OnClickListener {

    private final TentativeUpdateFragment f;

    /**
     * Constructor
     * @param varyingUpdate - Varying Update fragment
     */
    public DateSortListener(TentativeUpdateFragment varyingUpdate) {
        this.f = varyingUpdate;
    }

    @Override
    public void onClick(View arg0) {

            f.nameSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.sort_icon_up));
            f.sizeSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.sort_icon_up));
            f.dateText.setTextColor(Color.parseColor("#17d7ef"));
            f.nameText.setTextColor(Color.parseColor("#ffffff"));
            f.sizeText.setTextColor(Color.parseColor("#ffffff"));

        // When the flag is true this click sorts ascending, shows the descending icon and clears
        // the flag, so the next click sorts the other way.
        if(f.dateAscending) {
            try {
                // A null mode value makes equalsIgnoreCase throw. The catch then leaves the icon
                // and the flag unchanged.
                if(f.getValue().equalsIgnoreCase("Update Found")) {
                    System.out.println("inside date asc");
                    Collections.sort(f.getAppInfos(), new DateAscComparator2(this));
                    // replaceItems receives the same list object that was just sorted in place.
                    f.getAdapter().replaceItems(f.getAppInfos());
                }
                f.dateSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.icon_sort_des));
                f.dateAscending = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else
        {
            try {
                if(f.getValue().equalsIgnoreCase("Update Found")) {
                    Collections.sort(f.getAppInfos(), new DateDescComparator2(this));
                    f.getAdapter().replaceItems(f.getAppInfos());
                }
                f.dateSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.icon_sort_asc));
                f.dateAscending = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
