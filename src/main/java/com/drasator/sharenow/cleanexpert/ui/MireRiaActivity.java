/*
 * The scan runs on its own thread and reports through the main-thread handler. The scan-end
 * message enables the clean button. From then on, taps on child rows toggle files, and the button
 * label follows the checked total. Cleaning copies the checked files, deletes them on a worker
 * thread and returns to the main thread through DismissAndFinishTask. The static getters give
 * helper tasks and listeners outside this class access to the handler, the groups, the dialog and
 * the formatted cleaned size.
 */
package com.drasator.sharenow.cleanexpert.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.base.data.format.size.BytesFormatter;
import app.mireria.CleanProgressListener;
import app.mireria.ColorPulseTimer;
import app.mireria.DismissAndFinishTask;
import app.mireria.FinishAndNotifyTask;
import app.mireria.JunkListAdapter;
import app.mireria.model.JunkFile;
import app.mireria.model.JunkGroup;
import app.mireria.scan.JunkScanner;
import app.mireria.view.JunkHeaderView;

import com.drasator.sharenow.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Junk cleaner. Scans external storage for junk files (JunkScanner), lists them in one group with
 * kind and size, deletes the checked ones behind a dialog and then finishes with the result
 * notification. Scan events arrive through the handler: 4113 begin, 4114 a file, 4115 the end.
 */
public class MireRiaActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener,
        ExpandableListView.OnChildClickListener {

    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final ArrayList<JunkGroup> junkGroups = new ArrayList<>();
    public JunkHeaderView headerView;
    public JunkListAdapter adapter;
    public ExpandableListView listView;
    public Button cleanButton;
    public ProgressDialog dialog;
    public ColorPulseTimer pulseTimer;
    /**
     * Running sum of the sizes reported by scan messages, used only for the live total in the
     * header.
     */
    public long scannedSize;
    /**
     * Volatile because the delete thread adds to it while main-thread code reads it through
     * getCleanedSize.
     */
    public volatile long cleanedSize;

    public static Handler getHandler(MireRiaActivity activity) {
        return activity.handler;
    }

    public static ArrayList<JunkGroup> getJunkGroups(MireRiaActivity activity) {
        return activity.junkGroups;
    }

    public static String getCleanedSize(MireRiaActivity activity) {
        return BytesFormatter.formatSize(activity.cleanedSize);
    }

    public static ProgressDialog getDialog(MireRiaActivity activity) {
        return activity.dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mireria_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The single group that handleMessage reads as index 0 when the scan ends.
        junkGroups.add(new JunkGroup(getString(R.string.junk_files)));
        listView = findViewById(R.id.junk_expandable_list);
        headerView = new JunkHeaderView(this, listView);
        listView.addHeaderView(headerView);
        adapter = new JunkListAdapter(this, junkGroups);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        cleanButton = findViewById(R.id.btn_clean_junk);
        cleanButton.setOnClickListener(this);
        // Stays disabled until the scan-end message, so cleaning cannot start on a partial list.
        cleanButton.setEnabled(false);

        pulseTimer = new ColorPulseTimer(this, 60000L, 4000L);
        pulseTimer.start();
        new Thread(new JunkScanner(Environment.getExternalStorageDirectory(), new CleanProgressListener(this))).start();
    }

    @Override
    public void onDestroy() {
        // Stops the pulse timer so it does not keep running after the screen is gone.
        pulseTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4113:
                headerView.progressMsgText.setText(R.string.scanning);
                // Animates the bar to 90. The scan-end message then sets it to 100.
                headerView.animateProgress(90);
                break;
            case 4114:
                JunkFile file = (JunkFile) msg.obj;
                scannedSize += file.size;
                headerView.totalSizeText.setText(BytesFormatter.formatSize(scannedSize));
                headerView.progressMsgText.setText(file.path);
                break;
            case 4115:
                pulseTimer.cancel();
                headerView.progressBar.clearAnimation();
                headerView.progressBar.setProgress(100);
                // The final total and count come from group 0 itself, not from the running
                // scannedSize.
                headerView.totalSizeText.setText(BytesFormatter.formatSize(junkGroups.get(0).size));
                headerView.progressMsgText.setText(getString(R.string.junk_found, junkGroups.get(0).childCount));
                adapter.notifyDataSetChanged();
                listView.expandGroup(0);
                cleanButton.setEnabled(true);
                // Sets the button label from whatever files are checked at the end of the scan.
                updateCleanButton();
                break;
        }
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        JunkFile file = junkGroups.get(groupPosition).children.get(childPosition);
        // Toggles the tapped file, then redraws the list and relabels the button. Returning true
        // marks the click as handled.
        file.checked = !file.checked;
        adapter.notifyDataSetChanged();
        updateCleanButton();
        return true;
    }

    /**
     * Adds up the sizes of checked files in all groups. For example, checked files of 1000 and 500
     * bytes give 1500, and nothing checked gives 0.
     */
    public long selectedSize() {
        long size = 0;
        for (JunkGroup group : junkGroups) {
            for (JunkFile file : group.children) {
                if (file.checked) {
                    size += file.size;
                }
            }
        }
        return size;
    }

    /**
     * The label is the clean_junk text, a space, then the formatted checked size.
     */
    public void updateCleanButton() {
        cleanButton.setText(getString(R.string.clean_junk) + " " + BytesFormatter.formatSize(selectedSize()));
    }

    /**
     * Deletes the checked files in the background; with nothing checked the screen just closes
     * with the (empty) result.
     */
    @Override
    public void onClick(View v) {
        if (selectedSize() == 0) {
            handler.post(new FinishAndNotifyTask(this));
            return;
        }
        // Disabling the button keeps a second tap from starting another delete run while this one
        // works.
        cleanButton.setEnabled(false);
        // The dialog is indeterminate and cannot be cancelled. DismissAndFinishTask reaches it
        // through getDialog.
        dialog = ProgressDialog.show(this, "", getString(R.string.cleaning_in_progress), true, false);
        // Takes a snapshot of the checked files on the main thread, so later toggles do not change
        // what the worker deletes.
        final ArrayList<JunkFile> files = new ArrayList<>();
        for (JunkGroup group : junkGroups) {
            for (JunkFile file : group.children) {
                if (file.checked) {
                    files.add(file);
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (JunkFile file : files) {
                    if (new File(file.path).delete()) {
                        // Counts only files that delete() actually removed, so a failed delete
                        // does not add to the reported size.
                        cleanedSize += file.size;
                    }
                }
                // Goes back to the main thread after a one-second delay, even when every delete
                // failed.
                handler.postDelayed(new DismissAndFinishTask(MireRiaActivity.this), 1000);
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
