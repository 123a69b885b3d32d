/*
 * Connects ViewAllStories to its layout. The constructor finds the grid and the empty-state text
 * in the source view and assigns them to the target's fields, failing through
 * findRequiredViewAsType if either view is missing or has the wrong type. unbind clears those
 * fields again.
 */
package com.telnevia.whatsappstatus.activity.splash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.drasator.sharenow.R;

import butterknife.internal.Utils;

public class ViewAllStories_ViewBinding implements Unbinder {
    public ViewAllStories target;

    public ViewAllStories_ViewBinding(ViewAllStories target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_post, "field 'recyclerView'", RecyclerView.class);
        target.tv_no_status = Utils.findRequiredViewAsType(source, R.id.tv_no_status, "field 'tv_no_status'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewAllStories target = this.target;
        // A second unbind throws, because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_no_status = null;
    }
}
