package app.cleaner.base.cache.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A thin divider between the rows of the cache list.
 */
public class CleanerItemDecoration extends DividerItemDecoration {

    public CleanerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
