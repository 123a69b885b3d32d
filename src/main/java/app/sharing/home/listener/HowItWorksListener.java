package app.sharing.home.listener;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "How it works": closes the drawer and explains sending and receiving in a dialog.
 */
public class HowItWorksListener implements View.OnClickListener {

    public final MainActivity activity;

    public HowItWorksListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getNavDrawer(activity).closeDrawer(GravityCompat.START);
        show(activity);
    }

    /** Shows the how-it-works steps. */
    public static void show(MainActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.how_it_works_title)
                .setMessage(R.string.how_it_works_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
