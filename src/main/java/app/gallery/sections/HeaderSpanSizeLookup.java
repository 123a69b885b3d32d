/*
 * Makes every section header fill a whole grid row and gives every other position a single cell.
 * It works through SectionedAdapter's header lookup and attached GridLayoutManager.
 */
package app.gallery.sections;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final SectionedAdapter sectionedAdapter;

    public HeaderSpanSizeLookup(SectionedAdapter sectionedAdapter) {
        this.sectionedAdapter = sectionedAdapter;
    }

    @Override
    public int getSpanSize(int i) {
        // With a span count of 3, a header takes 3 cells and every item takes 1.
        if (sectionedAdapter.isHeaderPosition(i) ) return sectionedAdapter.gridLayoutManager.getSpanCount();
        int[] se = sectionedAdapter.getSectionAndItem(i);
        sectionedAdapter.gridLayoutManager.getSpanCount();
        return 1;
    }
}
