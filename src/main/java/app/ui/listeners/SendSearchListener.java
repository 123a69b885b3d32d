/*
 * Runs a search only when the query is submitted, by passing it to
 * SendActivity.callSearchActivity; typing alone triggers nothing.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.drasator.sharenow.activity.SendActivity;

public class SendSearchListener implements SearchView.OnQueryTextListener {
    public final SendActivity activity;
    public SendSearchListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.callSearchActivity(query);
        // Returning false lets the SearchView apply its default submit handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
