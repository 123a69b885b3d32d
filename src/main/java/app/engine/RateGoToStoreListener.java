/*
 * Dialog button handler that opens the AppState.launchText address with an ACTION_VIEW intent,
 * cancels the dialog, and finishes the host activity when finishOnClose is set.
 */
package app.engine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ads.AppState;

public class RateGoToStoreListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final boolean finishOnClose;

    public RateGoToStoreListener(RateUsDialog rateUsDialog, Context context, boolean finishOnClose) {
        this.context = context;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW);
        myAppLinkToMarket.setData(Uri.parse(AppState.launchText));
        context.startActivity(myAppLinkToMarket);
        arg0.cancel();
        // The cast needs the stored context to be an Activity whenever finishOnClose is true;
        // otherwise a ClassCastException follows.
        if (finishOnClose)
            ((Activity) context).finish();
    }

}
