/*
 * Receives the sectioned results of a search scan and builds the grid from them. It closes the
 * progress dialog, shows the no-data text when nothing came back, and otherwise creates a
 * MediaGridAdapter. It then attaches tap and long-press listeners that read the same item lists,
 * gives the adapter the activity's grid layout manager, and sets the adapter on the activity's
 * list. The activity's adapter field is replaced on each call, and the static accessors on
 * SearchActivity read it back.
 */
package app.media.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.adapter.MediaGridAdapter;
import app.resources.IdRes;
import app.share.util.FileLoader;
import app.share.util.HeaderSpanLookup;
import app.share.util.MediaItem;
import app.share.util.SectionedAdapter;

import java.util.List;

public class ScanCallbackImpl implements FileLoader.FileLoadCallback {
    public final SearchActivity searchActivity;

    public ScanCallbackImpl(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onLoaded(int code, List<MediaItem> allFiles, String titleFolder, List<MediaItem> fileList) {

    }

    @Override
    public void onLoaded(int code, List<String> headers, List<List<MediaItem>> items) {
        // Runs before the empty check, so the progress dialog also closes when the search finds
        // nothing.
        searchActivity.dismissProgress();
        // A null or empty item list, or no headers, shows the no-data view and returns before any
        // adapter is created.
        if (items == null || items.size() == 0 || headers.size() == 0) {
            searchActivity.findViewById(IdRes.txt_nodata).setVisibility(View.VISIBLE);
            return;
        }
        SearchActivity.setAdapterOf(searchActivity,
                new MediaGridAdapter(searchActivity, headers, items));
        SearchActivity.adapterOf(searchActivity).itemClickListener =
                new MediaItemClickListener(this, items);
        SearchActivity.adapterOf(searchActivity).itemLongClickListener =
                new MediaItemLongClickListener(this, items);
        for (List<MediaItem> itemList : items) {
            itemList.size();
        }
        SectionedAdapter sectionedAdapter = SearchActivity.adapterOf(searchActivity);
        GridLayoutManager glm = SearchActivity.layoutManagerOf(searchActivity);
        // The adapter keeps the layout manager even when it is null; the span lookup is only set
        // on a real one.
        sectionedAdapter.layoutManager = glm;
        if (glm != null) {
            // Lets section headers span the full grid width
            glm.setSpanSizeLookup(new HeaderSpanLookup(sectionedAdapter));
        }
        SearchActivity.recyclerViewOf(searchActivity).setAdapter(SearchActivity.adapterOf(searchActivity));
    }
}
