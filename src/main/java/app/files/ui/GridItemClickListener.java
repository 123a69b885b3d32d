/*
 * Handles taps on media grid rows: it looks up the tapped MediaInfo in the chooser fragment's
 * adapter, passes its path and info to whichever host activity holds the selection, animates the
 * row when add returns true, and then shows or hides the row's check mark from the activity's
 * selection state.
 */
package app.files.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import app.media.MediaInfo;

public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final MediaChooserFragment fragment;

    public GridItemClickListener(MediaChooserFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MediaInfo info = MediaChooserFragment.getAdapter(fragment).list.get(position);

        if (fragment.getActivity() instanceof MainActivityV2) {

            boolean addednow = ((MainActivityV2)fragment.getActivity()).add(info.path,info);
            if(addednow) {
                ((MainActivityV2)fragment.getActivity()).animate(view);
            }

            View txt_check_v = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

            // The check mark follows isSelectedPath rather than the add result, so a tap for which
            // add returns false still sets the mark from the current selection.
            if(((MainActivityV2)fragment.getActivity()).isSelectedPath(info.path)) {
                txt_check_v.setVisibility(View.VISIBLE);
            } else {
                txt_check_v.setVisibility(View.GONE);
            }
        } else if(fragment.getActivity() instanceof SendActivity) {
            // Same flow for SendActivity, whose selection query is isPathSelected; with any other
            // host activity the tap is ignored.
            boolean addednow = ((SendActivity)fragment.getActivity()).add(info.path,info);
            if(addednow) {
                ((SendActivity)fragment.getActivity()).animate(view);
            }
            View txt_check_v = view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

            if(((SendActivity)fragment.getActivity()).isPathSelected(info.path)) {
                txt_check_v.setVisibility(View.VISIBLE);
            } else {
                txt_check_v.setVisibility(View.GONE);
            }

        }
    }
}
