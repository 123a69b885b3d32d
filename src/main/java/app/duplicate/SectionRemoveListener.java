/*
 * Bound by the adapter to a header's close button. It keeps the section index from bind time and
 * removes the list entry at that index, while the counts come from the stored group. Counts are
 * read before removal; then the list is redrawn, the totals shrink, and updateSummary reads the
 * new totals last.
 */
package app.duplicate;

import android.view.View;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.duplicate.DuplicateImageFindTask.DuplicateGroup;

/**
 * Drops a group from the list without deleting any file, and subtracts its selected count and size
 * from the adapter totals.
 */
public class SectionRemoveListener implements View.OnClickListener{
    public final DuplicateImageAdapter adapter;
    /**
     * Adapter position of the header at bind time; only the log lines use it.
     */
    public final int position;
    public final DuplicateGroup sectionGroup;
    public final int sectionIndex;

    public SectionRemoveListener(DuplicateImageAdapter adapter, int sectionPosition, DuplicateGroup sectionGroup, int sectionIndex) {
        this.adapter = adapter;
        this.position = sectionPosition;
        this.sectionGroup = sectionGroup;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public void onClick(View view) {
        // Logs the header position, and that position plus the group size.
        System.out.println("CountSectionAdapter.onClick " + this.position + " " + (this.position + this.sectionGroup.items.size()));
        // Both figures follow the current mode: in auto mode, a group of three photos with one
        // skipped gives 2.
        int groupSelectedCount = this.adapter.countSelected(this.sectionGroup);
        long groupSelectedSize = this.adapter.sizeSelected(this.sectionGroup);
        System.out.println("CountSectionAdapter.onClick " + groupSelectedCount + " " + groupSelectedSize + " ");
        // Removes by index, not by group, so it relies on the index from the last bind.
        this.adapter.sections.remove(this.sectionIndex);
        this.adapter.notifyDataSetChanged();
        this.adapter.selectedCount -= groupSelectedCount;
        this.adapter.selectedSize -= groupSelectedSize;
        System.out.println("CountSectionAdapter.onClick " + this.adapter.selectedCount + " " + this.adapter.selectedSize + " ");
        ((DuplicateImageActivity) this.adapter.context).updateSummary();
    }
}
