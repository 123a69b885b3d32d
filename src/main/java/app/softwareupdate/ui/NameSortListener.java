/*
 * Click handler for the name column header of a TentativeUpdateFragment. It highlights the name
 * label, resets the size and date icons, and switches the case-insensitive name order of the
 * fragment's app list. The nameAscending flag picks the comparator for this click. It is flipped
 * only after the sort and the icon change finish without an exception.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.view.View;

import com.drasator.sharenow.R;

import java.util.Collections;

public class NameSortListener implements View.OnClickListener {

    private final TentativeUpdateFragment f;

    /**
     * Constructor
     * @param varyingUpdate - Varying Update fragment
     */
    public NameSortListener(TentativeUpdateFragment varyingUpdate) {
        this.f = varyingUpdate;
    }

    @Override
    public void onClick(View arg0) {


        // Only one column shows a direction at a time, so the other two icons return to the
        // neutral sort icon.
        f.sizeSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.sort_icon_up));
        f.dateSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.sort_icon_up));

        f.nameText.setTextColor(Color.parseColor("#17d7ef"));
        f.sizeText.setTextColor(Color.parseColor("#ffffff"));
        f.dateText.setTextColor(Color.parseColor("#ffffff"));

        // The flag starts false, and the initial load sorts by name ascending. The first click
        // therefore sorts descending and shows the ascending icon.
        if(f.nameAscending) {
            try {
                // Only the "Update Found" list is re-sorted; other values just change the icons. A
                // null value throws inside the try, leaving the icon and the flag unchanged.
                if(f.getValue().equalsIgnoreCase("Update Found")) {
                    Collections.sort(f.getAppInfos(), new NameAscComparator2(this));
                    f.getAdapter().replaceItems(f.getAppInfos());
                }
                f.nameSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.icon_sort_des));
                f.nameAscending = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else
        {
            try {
                if(f.getValue().equalsIgnoreCase("Update Found")) {
                    Collections.sort(f.getAppInfos(), new NameDescComparator2(this));
                    // The same list object that was sorted is passed back to the adapter.
                    f.getAdapter().replaceItems(f.getAppInfos());

                }
                f.nameSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.icon_sort_asc));
                f.nameAscending = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
}
