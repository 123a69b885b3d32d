package app.status.core.ui.click;

import android.view.View;

import com.telnevia.whatsappstatus.v2.fragment.StoryFragmentV2;

import app.status.core.adapter.StatusGridAdapter;

/**
 * Preview circle 7: opens the status at index 6 of the fragment's preview files.
 */
public class StatusClickListener7 implements View.OnClickListener {

    public final StoryFragmentV2 fragment;

    public StatusClickListener7(StoryFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatusGridAdapter.openStory(fragment.getActivity(), StoryFragmentV2.getAllStatusFiles(fragment), 6);
    }
}
