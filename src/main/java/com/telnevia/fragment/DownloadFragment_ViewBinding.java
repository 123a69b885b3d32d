/*
 * ButterKnife binding for DownloadFragment: it sets the fragment's filter label, list and empty
 * text from the inflated view and wires the add-link and sort buttons to listener objects that
 * hold both this binding and the fragment. Those two button views are kept for unbind.
 */
package com.telnevia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasator.sharenow.R;

import app.download.ui.AddLinkClickListener;
import app.download.ui.SortClickListener;

/**
 * Fills DownloadFragment's views by id and routes the add-link and sort buttons.
 */
public class DownloadFragment_ViewBinding implements Unbinder {
    public DownloadFragment target;

    public View addView;
    public View sortView;

    public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type; the quoted text
        // names the member in that message.
        target.mFilterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'mFilterText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.download_empty, "field 'emptyView'", TextView.class);
        addView = Utils.findRequiredView(source, R.id.add_link, "method 'addLink'");
        addView.setOnClickListener(new AddLinkClickListener(this, target));
        sortView = Utils.findRequiredView(source, R.id.sort_button, "method 'setSort'");
        sortView.setOnClickListener(new SortClickListener(this, target));
    }

    @Override
    public void unbind() {
        DownloadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the views are cleared, so a second unbind throws above instead of
        // detaching twice.
        this.target = null;

        target.mFilterText = null;
        target.recyclerView = null;
        target.emptyView = null;

        addView.setOnClickListener(null);
        addView = null;
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
