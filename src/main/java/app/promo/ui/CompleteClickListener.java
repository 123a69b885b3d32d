package app.promo.ui;

import android.view.View;

/**
 * The "complete" button of the promo info screen: closes it.
 */
public class CompleteClickListener implements View.OnClickListener {

    public final PromoInfoActivity activity;

    public CompleteClickListener(PromoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
