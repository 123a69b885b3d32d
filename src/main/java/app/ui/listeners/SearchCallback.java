/*
 * Turns finished search results into the activity's result list. onSearchComplete dismisses the
 * progress dialog, then either shows the no-data view or builds a SearchResultsAdapter over the
 * categories. In the second case it gives the adapter click and long-click listeners that share
 * itemsInCategories and attaches it to the recycler view.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.SearchActivityNew;

import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.adapter2.SearchResultsAdapter;

import java.util.List;

public class SearchCallback implements FileLoadTask.SearchResultsListener {

    public final SearchActivityNew activity;

    public SearchCallback(SearchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int totalFound, List<MediaInfo> list, String method, List<MediaInfo> list_tmp) {
    }

    @Override
    public void onSearchComplete(int totalFound, List<String> categories, List<List<MediaInfo>> itemsInCategories) {
        // The dialog is dismissed in both outcomes, whether results are empty or not.
        activity.dismissProgressDialog();

        // The null check on itemsInCategories runs before its size is read, so null results and
        // empty results both show the no-data view.
        if (itemsInCategories == null || itemsInCategories.size() == 0 || categories.size() == 0) {
            activity.findViewById(R.id.txt_nodata).setVisibility(View.VISIBLE);
        } else {
            SearchActivityNew.setAdapter(activity,
                    new SearchResultsAdapter(activity, categories, itemsInCategories));

            SearchActivityNew.adapterOf(activity).onItemClickListener = new SearchClickListener(this, itemsInCategories);
            SearchActivityNew.adapterOf(activity).onItemLongClickListener = new SearchResultListener(this, itemsInCategories);

            for (List<MediaInfo> list : itemsInCategories) {
                list.size();
            }

            // The layout manager is attached to the adapter before the adapter is set on the
            // recycler view.
            SearchActivityNew.adapterOf(activity).attachLayoutManager(SearchActivityNew.layoutManagerOf(activity));
            SearchActivityNew.recyclerViewOf(activity).setAdapter(SearchActivityNew.adapterOf(activity));
        }
    }
}
