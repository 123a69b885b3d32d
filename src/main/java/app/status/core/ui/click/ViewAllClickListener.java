/*
 * Starts ViewAllStories from the fragment that owns this listener, using the fragment's activity
 * as the intent context and passing no extras.
 */
package app.status.core.ui.click;

import android.content.Intent;
import android.view.View;

import com.telnevia.whatsappstatus.activity.splash.ViewAllStories;
import com.telnevia.whatsappstatus.v2.fragment.StoryFragmentV2;

/**
 * "View all": opens the grid of every status.
 */
public class ViewAllClickListener implements View.OnClickListener {

    public final StoryFragmentV2 fragment;

    public ViewAllClickListener(StoryFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ViewAllStories.class));
    }
}
