/*
 * Prints a trace line to standard output, then creates a new DialogUtils and shows its rating
 * dialog over the main activity.
 */
package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.activity.MainActivity;

import app.ads2.DialogUtils;

public class MainRatingListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainRatingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        System.out.println("ding checked check 02");
        new DialogUtils().showRatingDialog(activity);
    }
}
