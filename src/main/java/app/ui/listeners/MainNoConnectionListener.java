/*
 * Shows a short "No Internet Connectivity" toast on click; it starts nothing and changes no state.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.activity.MainActivity;

public class MainNoConnectionListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainNoConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
    }
}
