/*
 * Stores the chosen dialog position as the fragment's sort option, maps it to a SortBy constant by
 * position, applies it and closes the dialog.
 */
package app.cleaner.base.cache.fragment;

import android.content.DialogInterface;

import app.cleaner.base.cache.model.adapter.CacheAdapter;

import com.drasator.sharenow.cachecleaner.fragment.CleanerFragment;

/**
 * A choice in the sort dialog: R.array.sort_options lists the orders of CacheAdapter.SortBy.
 */
public class SortChoiceListener implements DialogInterface.OnClickListener {

    public final CleanerFragment fragment;

    public SortChoiceListener(CleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CleanerFragment.setSortOption(fragment, which);
        // The position indexes SortBy.values() directly: 0 gives APP_NAME and 1 gives CACHE_SIZE.
        // A position past the enum's end would throw ArrayIndexOutOfBoundsException.
        CleanerFragment.applySort(fragment, CacheAdapter.SortBy.values()[which], false);
        dialog.dismiss();
    }
}
