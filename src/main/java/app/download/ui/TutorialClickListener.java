/*
 * Click handler that opens the tutorial screen from the progress fragment, using the fragment's
 * host activity as the intent's context.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;

import com.telnevia.activity.TutorialActivity;

public class TutorialClickListener implements View.OnClickListener {

    private final ProgressFragment progressFragment;

    public TutorialClickListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;

    }

    @Override
    public void onClick(View view) {
        progressFragment.startActivity(new Intent(progressFragment.getActivity(), TutorialActivity.class));
    }
}
