/*
 * Confirms the storage choice by returning the activity's current path to its caller as the "path"
 * extra with RESULT_OK, then closes the screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drasator.sharenow.activity.ChangeStorage;

import app.util.StringUtils;

public class ChangeStoragePickListener implements View.OnClickListener {
    public final ChangeStorage activity;
    public ChangeStoragePickListener(ChangeStorage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Writes the chosen path to standard output before returning it.
        System.out.println(StringUtils.newBuilder("<<<checking ChangeStorage.onClick ").append(activity.path).toString());
        Intent result = new Intent();
        result.putExtra("path", activity.path);
        // setResult has to come before finish for the caller to receive this result.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
