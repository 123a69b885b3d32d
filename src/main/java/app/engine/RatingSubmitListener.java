/*
 * Rating bar listener for the submit button: a rating of zero or less gives grey text, and a
 * positive rating gives black text and enables the button.
 */
package app.engine;

import android.content.Context;
import android.widget.Button;
import android.widget.RatingBar;

import sdk.res.values.Colors;

public class RatingSubmitListener implements RatingBar.OnRatingBarChangeListener {
    public final Button ratingButton;
    public final Context context;

    public RatingSubmitListener(RateUsDialog rateUsDialog, Button ratingButton, Context context) {
        this.ratingButton = ratingButton;
        this.context = context;
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // It checks ratingBar.getRating(), not the argument, and only the positive branch touches
        // the enabled state.
        if (ratingBar.getRating() <= 0) {
            ratingButton.setTextColor(context.getResources().getColor(Colors.dark_grey));

        } else {
            ratingButton.setTextColor(context.getResources().getColor(android.R.color.black));
            ratingButton.setEnabled(true);
        }
    }


}
