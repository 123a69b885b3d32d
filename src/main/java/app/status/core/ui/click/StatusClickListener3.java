package app.status.core.ui.click;

import android.view.View;

import com.telnevia.whatsappstatus.v2.fragment.StoryFragmentV2;

import app.status.core.adapter.StatusGridAdapter;

/**
 * Preview circle 3: opens the status at index 2 of the fragment's preview files.
 */
public class StatusClickListener3 implements View.OnClickListener {

    public final StoryFragmentV2 fragment;

    public StatusClickListener3(StoryFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatusGridAdapter.openStory(fragment.getActivity(), StoryFragmentV2.getAllStatusFiles(fragment), 2);
    }
}
