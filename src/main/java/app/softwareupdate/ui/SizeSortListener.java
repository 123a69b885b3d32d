/*
 * Click handler for the size column header of a TentativeUpdateFragment. It highlights the size
 * label, resets the name and date icons, and switches between ascending and descending byte-size
 * order. The sizeAscending flag chooses the comparator and is flipped only when the whole try
 * block completes. The list is reordered in place and handed back to the adapter.
 */
package app.softwareupdate.ui;

import android.graphics.Color;
import android.view.View;

import com.drasator.sharenow.R;

import java.util.Collections;

public class SizeSortListener implements View.OnClickListener{

    private final TentativeUpdateFragment f;

    /**
     * Constructor
     * @param varyingUpdate - Varying Update fragment
     */
    public SizeSortListener(TentativeUpdateFragment varyingUpdate) {
        this.f = varyingUpdate;

    }

    @Override
    public void onClick(View arg0) {
        f.nameSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.sort_icon_up));
        f.dateSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.sort_icon_up));
        f.sizeText.setTextColor(Color.parseColor("#17d7ef"));
        f.nameText.setTextColor(Color.parseColor("#ffffff"));
        f.dateText.setTextColor(Color.parseColor("#ffffff"));
        // A true flag means this click sorts smallest first. It then shows the descending icon and
        // sets the flag to false for the next click.
        if(f.sizeAscending) {
            try {
                // Sorting happens only for "Update Found". A null value is caught below, and the
                // icon and flag stay unchanged.
                if(f.getValue().equalsIgnoreCase("Update Found")) {
                    Collections.sort(f.getAppInfos(), new SizeAscComparator2(this));
                    f.getAdapter().replaceItems(f.getAppInfos());
                }
                f.sizeSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.icon_sort_des));
                f.sizeAscending = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else
        {
            try {
                if(f.getValue().equalsIgnoreCase("Update Found")) {
                    // With a false flag, which is the starting value, the click sorts largest
                    // first and shows the ascending icon.
                    Collections.sort(f.getAppInfos(), new SizeDescComparator2(this));
                    f.getAdapter().replaceItems(f.getAppInfos());
                }
                f.sizeSortIcon.setImageDrawable(f.getResources().getDrawable(R.drawable.icon_sort_asc));
                f.sizeAscending = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
