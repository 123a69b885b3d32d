/*
 * Shows a short toast with the dndToast string resource on each click of the view it is attached
 * to; the clicked view itself is not used.
 */
package app.dnd;

import android.view.View;
import android.widget.Toast;

import com.drasator.sharenow.R;
import com.drasator.sharenow.notification.DNDActivity;

/**
 * @purpose (Toast message click listener for DNDactivity)
 */
public class DndToastClickListener implements View.OnClickListener {

    public final DNDActivity activity;

    public DndToastClickListener(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.dndToast), Toast.LENGTH_SHORT).show();
    }
}
