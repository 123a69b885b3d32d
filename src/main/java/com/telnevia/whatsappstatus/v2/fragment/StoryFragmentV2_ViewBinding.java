/*
 * Binds the views of a story screen's layout onto a StoryFragmentV2 instance and later releases
 * them. The constructor finds each required view in the layout root by id and expected type, and
 * stores most of them in the fragment's fields. unbind nulls those same fields and drops the
 * target reference. Construction must come first, and unbind works only once per binding object.
 */
package com.telnevia.whatsappstatus.v2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasator.sharenow.R;

public class StoryFragmentV2_ViewBinding implements Unbinder {
    /**
     * Kept until unbind runs; a null value here means the bindings have already been released.
     */
    public StoryFragmentV2 target;

    /**
     * source is the root view searched for every id, and the lookups throw if an id is absent or
     * the view has the wrong type.
     */
    public StoryFragmentV2_ViewBinding(StoryFragmentV2 target, View source) {
        this.target = target;
        // Looked up only to make sure the views exist; not stored on the target.
        ImageView setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        target.tv_no_status = Utils.findRequiredViewAsType(source, R.id.tv_no_status, "field 'tv_no_status'", TextView.class);
        target.main_circular1 = Utils.findRequiredViewAsType(source, R.id.main_circular1, "field 'main_circular1'", ImageView.class);
        target.main_circular2 = Utils.findRequiredViewAsType(source, R.id.main_circular2, "field 'main_circular2'", ImageView.class);
        target.main_circular3 = Utils.findRequiredViewAsType(source, R.id.main_circular3, "field 'main_circular3'", ImageView.class);
        target.main_circular4 = Utils.findRequiredViewAsType(source, R.id.main_circular4, "field 'main_circular4'", ImageView.class);
        target.main_circular5 = Utils.findRequiredViewAsType(source, R.id.main_circular5, "field 'main_circular5'", ImageView.class);
        target.main_circular6 = Utils.findRequiredViewAsType(source, R.id.main_circular6, "field 'main_circular6'", ImageView.class);
        target.main_circular7 = Utils.findRequiredViewAsType(source, R.id.main_circular7, "field 'main_circular7'", ImageView.class);
        target.main_circular8 = Utils.findRequiredViewAsType(source, R.id.main_circular8, "field 'main_circular8'", ImageView.class);
        target.main_circular9 = Utils.findRequiredViewAsType(source, R.id.main_circular9, "field 'main_circular9'", ImageView.class);
        target.tv_viewAll = Utils.findRequiredViewAsType(source, R.id.tv_viewAll, "field 'tv_viewAll'", TextView.class);
        // The layout id adsbanner_das differs from the field label "adsbanner" used in the
        // lookup's failure message.
        LinearLayout adsbanner = Utils.findRequiredViewAsType(source, R.id.adsbanner_das, "field 'adsbanner'", LinearLayout.class);
        ImageView removeads = Utils.findRequiredViewAsType(source, R.id.removeads, "field 'removeads'", ImageView.class);
        // The fragment fields filled here are the same ones unbind later clears.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A local copy lets the target reference be cleared first while the fragment's fields can
        // still be reached.
        StoryFragmentV2 storyFragmentV2 = this.target;
        if (storyFragmentV2 == null) {
            // A second call ends here because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only fields assigned by the constructor are cleared; the views kept in locals were never
        // stored on the fragment.
        storyFragmentV2.tv_no_status = null;
        storyFragmentV2.main_circular1 = null;
        storyFragmentV2.main_circular2 = null;
        storyFragmentV2.main_circular3 = null;
        storyFragmentV2.main_circular4 = null;
        storyFragmentV2.main_circular5 = null;
        storyFragmentV2.main_circular6 = null;
        storyFragmentV2.main_circular7 = null;
        storyFragmentV2.main_circular8 = null;
        storyFragmentV2.main_circular9 = null;
        storyFragmentV2.tv_viewAll = null;
        storyFragmentV2.mRecyclerView = null;
    }
}
