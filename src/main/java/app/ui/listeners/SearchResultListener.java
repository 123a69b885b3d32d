/*
 * Holds the search callback and the category lists for long clicks on search results; it declares
 * no methods of its own.
 */
package app.ui.listeners;

import app.media.adapter2.SearchResultsAdapter;

import java.util.List;

public class SearchResultListener implements SearchResultsAdapter.OnItemLongClickListener {
    public final SearchCallback searchCallback;

    public final List data;

    public SearchResultListener(SearchCallback searchCallback, List data) {
        this.searchCallback = searchCallback;
        this.data = data;
    }
}
