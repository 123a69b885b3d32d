/*
 * Shows every loaded status file in a three-column grid on its own screen. onCreate inflates the
 * layout and binds the grid and the empty-state text through ButterKnife. It then starts a
 * StatusLoader with this activity as the listener. The loader reports back through
 * onHelperFinished, which either installs a StatusGridAdapter over the files or reveals the
 * empty-state text.
 */
package com.telnevia.whatsappstatus.activity.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drasator.sharenow.R;

import app.status.core.adapter.StatusGridAdapter;
import app.ui.dashboard.base.BaseActivity;
import app.status.core.helper.StatusLoader;
import app.status.core.listener.HelperFinishedListener;

import java.io.File;
import java.util.ArrayList;

public class ViewAllStories extends BaseActivity implements HelperFinishedListener {

    public TextView tv_no_status;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_stories);
        // Binding happens before the load so that recyclerView and tv_no_status are already set if
        // the loader reports back at once; onHelperFinished writes to both.
        ButterKnife.bind(this);
        new StatusLoader(ViewAllStories.this).load();


        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adsbanner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHelperFinished(ArrayList<File> statusFiles) {
        // A null list and an empty list end the same way: no adapter is installed and only
        // tv_no_status becomes visible.
        if (statusFiles != null) {
            if (statusFiles.size() > 0) {
                StatusGridAdapter adapter = new StatusGridAdapter(this, statusFiles);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this , 3);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

            } else {
                tv_no_status.setVisibility(View.VISIBLE);

            }
        } else {
            tv_no_status.setVisibility(View.VISIBLE);

        }
    }
}
