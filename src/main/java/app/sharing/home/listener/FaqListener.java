/*
 * Toggles the drawer's FAQ sub-list between shown and hidden on each click, and leaves the drawer
 * itself open.
 */
package app.sharing.home.listener;

import android.view.View;
import android.widget.LinearLayout;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivity;

/**
 * Drawer "FAQ": opens or folds its sub-list.
 */
public class FaqListener implements View.OnClickListener {

    public final MainActivity activity;

    public FaqListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout subList = (LinearLayout) activity.findViewById(R.id.subList_faq);
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, and VISIBLE becomes
        // GONE so the hidden list takes no space.
        subList.setVisibility(subList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
