/*
 * Handles a tap on a FixUpdateFragment's name sort control. It highlights the name label, resets
 * the size and date icons, then sorts the fragment's appInfos in place by app name, ignoring case.
 * The direction comes from nameSortToggle. The sorted list goes to the adapter's replaceItems so
 * the rows and ad slots are rebuilt in the new order. Only the "Update Found" mode sorts, and each
 * tap that does not throw flips the toggle.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.view.View;

import com.drasator.sharenow.R;

import java.util.Collections;

public class NameSortClickListener implements View.OnClickListener {

    public final FixUpdateFragment owner ;

    public NameSortClickListener(FixUpdateFragment fixUpdateFragment) {
        this.owner = fixUpdateFragment;
    }

    public void onClick(View view) {
        this.owner.sizeSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.sort_icon_up));
        this.owner.dateSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.sort_icon_up));
        this.owner.nameSortText.setTextColor(Color.parseColor("#17d7ef"));
        this.owner.sizeSortText.setTextColor(Color.parseColor("#ffffff"));
        this.owner.dateSortText.setTextColor(Color.parseColor("#ffffff"));
        // When true, this branch sorts A to Z with NameAscComparator and sets icon_sort_des. When
        // false, it sorts Z to A with NameDescComparator and sets icon_sort_asc.
        if (this.owner.nameSortToggle) {
            try {
                // A null mode string or a null appName in the list throws into the catch, leaving
                // the icon and toggle as they were.
                if (FixUpdateFragment.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Collections.sort(FixUpdateFragment.getAppInfos(this.owner), new NameAscComparator(this));
                    // replaceItems copies the sorted list and re-inserts the ad rows at 5, 20, 30
                    // and so on.
                    FixUpdateFragment.getAdapter(this.owner).replaceItems(FixUpdateFragment.getAppInfos(this.owner));
                }
                // In other modes no sort happens, but the icon changes and the toggle flips
                // anyway.
                this.owner.nameSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.icon_sort_des));
                // Set inside the try, so the toggle flips only after sorting succeeded.
                owner.nameSortToggle = false;
            } catch (Exception e) {
                // Only the stack trace is printed; the list may show its previous order.
                e.printStackTrace();
            }
        } else {
            try {
                if (FixUpdateFragment.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Collections.sort(FixUpdateFragment.getAppInfos(this.owner), new NameDescComparator(this));
                    FixUpdateFragment.getAdapter(this.owner).replaceItems(FixUpdateFragment.getAppInfos(this.owner));
                }
                this.owner.nameSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.icon_sort_asc));
                owner.nameSortToggle = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
