package app.ui.listeners;

import androidx.appcompat.widget.SearchView;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * The toolbar search: a submitted query opens the search screen; typing alone starts nothing.
 */
public class MainSearchQueryListener implements SearchView.OnQueryTextListener {

    public final MainActivityV2 activity;

    public MainSearchQueryListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MainActivityV2.startSearchFor(activity, query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
