/*
 * Confirms the storage choice by returning the activity's path field to the caller as the "path"
 * extra with RESULT_OK, then closes the activity.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ChangeStorageClickListener implements View.OnClickListener {
    public final StorageActivity activity;

    public ChangeStorageClickListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        System.out.println("<<<checking ChangeStorage.onClick "+this.activity.path);
        Intent returnIntent = new Intent();
        // The path is read at click time, so it reflects whatever the activity holds at that
        // moment.
        returnIntent.putExtra("path",this.activity.path);
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }
}
