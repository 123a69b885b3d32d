/*
 * Handles a group header's delete button. It counts the group's selected photos under the current
 * mode. With at least one, it opens the confirmation dialog with a DeleteConfirmListener carrying
 * this listener and that count.
 */
package app.duplicate;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.duplicate.DuplicateImageFindTask.DuplicateGroup;

public class SectionDeleteClickListener implements View.OnClickListener {

    public final DuplicateImageAdapter adapter;

    public final DuplicateGroup sectionGroup;

    public SectionDeleteClickListener(DuplicateImageAdapter adapter, DuplicateGroup sectionGroup) {
        this.adapter = adapter;
        this.sectionGroup = sectionGroup;
    }

    @Override
    public void onClick(View view) {
        // The count is taken at click time, so ticks made after the bind are included.
        int countSelected = this.adapter.countSelected(this.sectionGroup);
        if (countSelected > 0) {
            ((DuplicateImageActivity) this.adapter.context).showDeleteConfirm(countSelected, new DeleteConfirmListener(this, countSelected));
        } else {
            // With nothing selected there is only a short toast and no dialog.
            Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.select_images), Toast.LENGTH_SHORT).show();
        }
    }
}
