/*
 * Appends one duplicate group both to the activity's duplicates list and to the adapter's
 * sections, packaged as a Runnable that a caller can queue. It does not notify the adapter;
 * setAutoSelect redraws the list later.
 */
package app.duplicate;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

import app.duplicate.DuplicateImageFindTask.DuplicateGroup;

public class AddSectionRunnable implements Runnable {
    public final DuplicateImageActivity activity;
    public final DuplicateGroup sectionGroup;

    public AddSectionRunnable(DuplicateImageActivity activity, DuplicateGroup sectionGroup) {
        this.activity = activity;
        this.sectionGroup = sectionGroup;
    }

    @Override
    public void run() {
        DuplicateImageActivity.getDuplicates(this.activity).add(this.sectionGroup);
        DuplicateImageActivity.getAdapter(this.activity).sections.add(this.sectionGroup);
    }
}
