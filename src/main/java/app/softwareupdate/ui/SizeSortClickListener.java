/*
 * Handles a tap on a FixUpdateFragment's size sort control. It highlights the size label, resets
 * the name and date icons, then sorts the fragment's appInfos in place by sizeBytes.
 * sizeSortToggle picks the direction: true sorts smallest first, false sorts largest first. The
 * sorted list goes to the adapter's replaceItems, which rebuilds the rows with ad slots. Only the
 * "Update Found" mode sorts, and each tap that does not throw flips the toggle.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.view.View;

import com.drasator.sharenow.R;

import java.util.Collections;

public class SizeSortClickListener implements View.OnClickListener {

   public final FixUpdateFragment owner;

    public SizeSortClickListener(FixUpdateFragment fixUpdateFragment) {
        this.owner = fixUpdateFragment;
    }

    public void onClick(View view) {
        this.owner.nameSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.sort_icon_up));
        this.owner.dateSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.sort_icon_up));
        this.owner.sizeSortText.setTextColor(Color.parseColor("#17d7ef"));
        this.owner.nameSortText.setTextColor(Color.parseColor("#ffffff"));
        this.owner.dateSortText.setTextColor(Color.parseColor("#ffffff"));
        // When true, SizeAscComparator runs and icon_sort_des is set. When false,
        // SizeDescComparatorB runs and icon_sort_asc is set.
        if (this.owner.sizeSortToggle) {
            try {
                // A null mode string throws into the catch, and the icon and toggle stay as they
                // were.
                if (FixUpdateFragment.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Collections.sort(FixUpdateFragment.getAppInfos(this.owner), new SizeAscComparator(this));
                    // replaceItems copies the sorted list, so later changes to appInfos show only
                    // after another replaceItems call.
                    FixUpdateFragment.getAdapter(this.owner).replaceItems(FixUpdateFragment.getAppInfos(this.owner));
                }
                // Outside "Update Found", no sort happens, yet the icon still changes and the
                // toggle still flips.
                this.owner.sizeSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.icon_sort_des));
                // Set inside the try, so the toggle flips only after sorting succeeded.
                owner.sizeSortToggle = false;
            } catch (Exception e) {
                // The error is only printed; the tap leaves no visible change besides the label
                // colours set above.
                e.printStackTrace();
            }
        } else {
            try {
                if (FixUpdateFragment.getValue(this.owner).equalsIgnoreCase("Update Found")) {
                    Collections.sort(FixUpdateFragment.getAppInfos(this.owner), new SizeDescComparatorB(this));
                    FixUpdateFragment.getAdapter(this.owner).replaceItems(FixUpdateFragment.getAppInfos(this.owner));
                }
                this.owner.sizeSortIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.icon_sort_asc));
                owner.sizeSortToggle = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
