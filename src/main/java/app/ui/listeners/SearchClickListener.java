package app.ui.listeners;

import app.media.adapter2.SearchResultsAdapter;

import java.util.List;

/**
 * Keeps the search callback and the per-category result lists a tap is looked up in.
 */
public class SearchClickListener implements SearchResultsAdapter.OnItemClickListener {
    public final SearchCallback searchCallback;
    public final List data;

    public SearchClickListener(SearchCallback searchCallback, List data) {
        this.searchCallback = searchCallback;
        this.data = data;
    }
}
