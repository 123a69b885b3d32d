/*
 * Refilters the backup list on every keystroke by passing the current query text to
 * BackupActivity.filterApps.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.drasator.sharenow.activity.BackupActivity;

public class BackupSearchListener implements SearchView.OnQueryTextListener {
    public final BackupActivity activity;

    public BackupSearchListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        BackupActivity.filterApps(activity, newText);
        // Returning false leaves the default handling of the query to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already ran on each change.
        return false;
    }
}
