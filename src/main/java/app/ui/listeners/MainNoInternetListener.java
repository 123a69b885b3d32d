/*
 * Tells the user there is no connectivity with a short toast on each click, without retrying or
 * navigating anywhere.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.activity.MainActivity;

public class MainNoInternetListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainNoInternetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
    }
}
