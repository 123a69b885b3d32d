/*
 * Makes each section header of the SectionedAdapter fill a whole grid row and every other item one
 * cell. It relies on the adapter's sectionMap, rebuilt in getItemCount, and on its layoutManager
 * being set before spans are asked for.
 */
package app.share.util;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 节标题占满整行，其余每项占一格
 */
public class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {

    private final SectionedAdapter sectionedAdapter;

    public HeaderSpanLookup(SectionedAdapter sectionedAdapter) {
        this.sectionedAdapter = sectionedAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        if (sectionedAdapter.isHeaderPosition(position)) {
            return sectionedAdapter.layoutManager.getSpanCount();
        } else {
            int[] sectionPosition = sectionedAdapter.getSectionPosition(position);
            int sectionIndex = sectionPosition[0];
            int spanCount = sectionedAdapter.layoutManager.getSpanCount();

            return 1;
        }
    }
}
