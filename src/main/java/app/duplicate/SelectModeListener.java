/*
 * Ties the select-mode switch to the adapter: the switch's checked state becomes autoSelect.
 * Checking recomputes keepers and totals; unchecking zeroes the totals for manual picks.
 */
package app.duplicate;

import android.widget.CompoundButton;

import com.drasator.sharenow.imagefinder.DuplicateImageActivity;

public class SelectModeListener implements CompoundButton.OnCheckedChangeListener {

    public final DuplicateImageActivity activity;

    public SelectModeListener(DuplicateImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DuplicateImageActivity.getAdapter(this.activity).setAutoSelect(z);
    }
}
