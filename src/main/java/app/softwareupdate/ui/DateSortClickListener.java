/*
 * Handles a tap on a FixUpdateFragment's date sort control. It highlights the date label, resets
 * the name and size icons, then sorts by install time in the direction dateSortToggle selects. The
 * fragment's appInfos list is sorted in place and passed to the adapter's replaceItems, which
 * rebuilds the rows with their ad slots. Only the "Update Found" mode sorts; every successful tap
 * flips the toggle, so taps alternate between ascending and descending.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.view.View;

import com.drasator.sharenow.R;

import java.util.Collections;

public class DateSortClickListener implements View.OnClickListener {

   public final FixUpdateFragment owner;

    public DateSortClickListener(FixUpdateFragment fixUpdateFragment) {
        this.owner = fixUpdateFragment;
    }

    public void onClick(View view) {
        this.owner.nameSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.sort_icon_up));
        this.owner.sizeSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.sort_icon_up));
        this.owner.dateSortText.setTextColor(Color.parseColor("#17d7ef"));
        this.owner.nameSortText.setTextColor(Color.parseColor("#ffffff"));
        this.owner.sizeSortText.setTextColor(Color.parseColor("#ffffff"));
        // When true, the list is sorted with DateAscComparatorE and the icon set is icon_sort_des.
        // When false, DateDescComparatorE is used and the icon set is icon_sort_asc.
        if (this.owner.dateSortToggle) {
            try {
                // If getValue returns null, this throws into the catch below, and neither the icon
                // nor the toggle changes.
                if (FixUpdateFragment.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    System.out.println("inside date asc");
                    Collections.sort(FixUpdateFragment.getAppInfos(this.owner), new DateAscComparatorE(this));
                    // replaceItems copies the sorted list and re-inserts ads, so display positions
                    // follow the new order.
                    FixUpdateFragment.getAdapter(this.owner).replaceItems(FixUpdateFragment.getAppInfos(this.owner));
                }
                // In any other mode nothing is sorted, but the icon still changes and the toggle
                // still flips.
                this.owner.dateSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.icon_sort_des));
                // Set inside the try, so the toggle flips only after sorting succeeded.
                owner.dateSortToggle = false;
            } catch (Exception e) {
                // The failure is only printed; the tap has no further effect.
                e.printStackTrace();
            }
        } else {
            try {
                if (FixUpdateFragment.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Collections.sort(FixUpdateFragment.getAppInfos(this.owner), new DateDescComparatorE(this));
                    FixUpdateFragment.getAdapter(this.owner).replaceItems(FixUpdateFragment.getAppInfos(this.owner));
                }
                this.owner.dateSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.icon_sort_asc));
                owner.dateSortToggle = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
