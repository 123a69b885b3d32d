/*
 * Positive button of MainActivityV2's exit dialog; it finishes the activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import com.drasator.sharenow.activity.MainActivityV2;

/**
 * Exit dialog, "Exit": closes the screen.
 */
public class MainExitPositiveListener implements DialogInterface.OnClickListener {

    public final MainActivityV2 activity;

    public MainExitPositiveListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored; the only effect is finishing the activity.
        activity.finish();
    }
}
