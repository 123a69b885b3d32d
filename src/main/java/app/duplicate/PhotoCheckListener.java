/*
 * Reacts to a photo's check box. It writes the new state into the flag for the current mode, moves
 * the adapter's selected count and size by one photo, and refreshes the summary.
 */
package app.duplicate;

import android.view.View;
import android.widget.CheckBox;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.duplicate.DuplicateImageFindTask.ImageItem;

public class PhotoCheckListener implements View.OnClickListener {

    public final DuplicateImageAdapter adapter;
    public final int photoIndex;
    public final int sectionIndex;

    public PhotoCheckListener(DuplicateImageAdapter adapter, int sectionIndex, int photoIndex) {
        this.adapter = adapter;
        this.sectionIndex = sectionIndex;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onClick(View view) {
        // The photo is looked up by the indexes captured at bind time.
        ImageItem photo = this.adapter.sections.get(this.sectionIndex).items.get(this.photoIndex);
        System.out.println("CountSectionAdapter.onClick " + photo.skipped);
        boolean isChecked = ((CheckBox) view).isChecked();
        if (this.adapter.autoSelect) {
            // In auto mode the box shows !skipped, so checking it clears skipped.
            photo.skipped = !isChecked;
        } else {
            photo.kept = isChecked;
        }
        System.out.println("CountSectionAdapter.onClick " + photo.skipped);
        // Totals move by the new state alone, without reading the old flag. Ticking a 2 MB photo
        // adds 1 to the count and 2 MB to the size.
        if (isChecked) {
            this.adapter.selectedCount++;
            this.adapter.selectedSize += photo.size;
        } else {
            this.adapter.selectedCount--;
            this.adapter.selectedSize -= photo.size;
        }
        ((DuplicateImageActivity) this.adapter.context).updateSummary();
    }
}
