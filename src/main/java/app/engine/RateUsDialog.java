package app.engine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.drasator.sharenow.R;

import sdk.res.values.Colors;

/**
 * The rate-us dialogs. Each has a star bar that enables its "Rate now" button (which opens the
 * store through DialogUtils.rateApp) and buttons that close it: the general one puts the rating
 * off, the exit-prompt one only records the dismiss.
 */
public class RateUsDialog {

    /** The general dialog: close, Later and No thanks put the rating off. */
    public void show(Context context) {
        Dialog dialog = newDialog(context, R.layout.dialog_rate_us);
        Button rateNow = initRateNow(dialog, context);
        ((RatingBar) dialog.findViewById(R.id.rate_rating_bar))
                .setOnRatingBarChangeListener(new RatingButtonListener(this, rateNow, context));
        dialog.findViewById(R.id.rate_close).setOnClickListener(new CloseClickListener(this, context, dialog));
        dialog.findViewById(R.id.rate_later).setOnClickListener(new LaterClickListener(this, context, dialog));
        dialog.findViewById(R.id.rate_no_thanks).setOnClickListener(new NoThanksClickListener(this, context, dialog));
        dialog.show();
    }

    /** The short dialog of the rate-app link: Cancel puts the rating off. */
    public void showRateApp(Context context) {
        Dialog dialog = newDialog(context, R.layout.dialog_rate_app);
        Button rateNow = initRateNow(dialog, context);
        ((RatingBar) dialog.findViewById(R.id.rate_rating_bar))
                .setOnRatingBarChangeListener(new RatingSubmitListener(this, rateNow, context));
        dialog.findViewById(R.id.rate_cancel).setOnClickListener(new CancelClickListener(this, context, dialog));
        dialog.show();
    }

    /** The dialog of the exit prompt: close, No, Skip and Not now only close it. */
    public void showForExit(Context context) {
        Dialog dialog = newDialog(context, R.layout.dialog_rate_us_exit);
        Button rateNow = initRateNow(dialog, context);
        ((RatingBar) dialog.findViewById(R.id.rate_rating_bar))
                .setOnRatingBarChangeListener(new RatingSubmitListener(this, rateNow, context));
        dialog.findViewById(R.id.rate_close).setOnClickListener(new ExitAdsCloseClickListener(this, context, dialog));
        dialog.findViewById(R.id.rate_no).setOnClickListener(new ExitAdsNoClickListener(this, context, dialog));
        dialog.findViewById(R.id.rate_skip).setOnClickListener(new ExitAdsSkipClickListener(this, context, dialog));
        dialog.findViewById(R.id.rate_dismiss).setOnClickListener(new ExitAdsDismissClickListener(this, context, dialog));
        dialog.show();
    }

    /** Asks to rate at the config's store link (AppState.launchText). */
    public void showGoToStore(Context context, boolean finishOnClose) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new RateGoToStoreListener(this, context, finishOnClose))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    private Dialog newDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** "Rate now" starts greyed out and disabled until a star is given. */
    private Button initRateNow(Dialog dialog, Context context) {
        Button rateNow = dialog.findViewById(R.id.rate_now);
        rateNow.setEnabled(false);
        rateNow.setTextColor(context.getResources().getColor(Colors.dark_grey));
        rateNow.setOnClickListener(new RateNowClickListener(this, dialog, context));
        return rateNow;
    }
}
