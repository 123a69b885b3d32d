/*
 * Keeps a separate empty view in step with the adapter: the data observer below and the two
 * setters all funnel into updateEmptyView, which shows exactly one of the two views, depending on
 * whether the adapter has any items.
 */
package com.drasator.sharenow.cachecleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * RecyclerView that shows its empty view instead of itself while the adapter has no rows.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    private View emptyView;

    /**
     * Hears the adapter events that can change the item count. Each one re-checks which of the two
     * views to show.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moves the observer from the old adapter to the new one, so an adapter that has been replaced
     * can no longer flip the views.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Does nothing until both an empty view and an adapter are set. For example, with 0 items the
     * empty view is VISIBLE and the list is GONE, and with 3 items it is the other way round.
     */
    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
