/*
 * Click handler that closes the activity hosting the given progress fragment.
 */
package app.download.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class CloseClickListener implements View.OnClickListener {
    private final ProgressFragment progressFragment;

    public CloseClickListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;

    }

    @Override
    public void onClick(View view) {
        // getActivity() is read at click time, so whatever activity hosts the fragment then is the
        // one finished.
        FragmentActivity activity = progressFragment.getActivity();
        activity.finish();
    }
}
