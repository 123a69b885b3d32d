/*
 * Rating bar listener that styles a submit button from the current rating: a zero rating greys the
 * text, and any positive rating blackens it and enables the button.
 */
package app.engine;

import android.content.Context;
import android.widget.Button;
import android.widget.RatingBar;

import sdk.res.values.Colors;

public class RatingButtonListener implements RatingBar.OnRatingBarChangeListener {

    public final Button ratingButton;
    public final Context context;

    public RatingButtonListener(RateUsDialog rateUsDialog, Button ratingButton, Context context) {
        this.ratingButton = ratingButton;
        this.context = context;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // It reads the bar's own rating rather than the rating argument, and a return to zero
        // changes only the colour, not the enabled state.
        if (ratingBar.getRating() <= 0) {
            ratingButton.setTextColor(context.getResources().getColor(Colors.dark_grey));

        } else {
            ratingButton.setTextColor(context.getResources().getColor(android.R.color.black));
            ratingButton.setEnabled(true);
        }
    }
}
