/*
 * Offers two link prompts that share one dialog and differ only in their listeners. Each first
 * checks connectivity: offline it shows a retry/cancel dialog whose listeners belong to that
 * prompt, online it shows the link dialog and wires the positive button to the first or second
 * link's listener.
 */
package app.ads2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drasator.sharenow.R;

import app.util.DeviceInfo;

/**
 * Two link prompts: the first opens AppState.removePromptText, the second AppState.nativePromptKey.
 * Offline, each shows a retry dialog instead.
 */
public class PromptDialogManager {

    public void showPromptDialog(Context context) {
        if (!DeviceInfo.isOnline(context)) {
            // Retry gets the context so it can show this same prompt again.
            showOfflineDialog(context, new RetryDialogListener(this, context), new DismissDialogListener(this));
            return;
        }
        // showLinkDialog gives the positive button a null listener; its real listener can only be
        // set here because getButton returns the button only after show().
        AlertDialog dialog = showLinkDialog(context);
        // Set after show so the button opens the link without closing the dialog first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OpenUrlClickListener(this, context));
    }

    public void showSecondPromptDialog(Context context) {
        if (!DeviceInfo.isOnline(context)) {
            showOfflineDialog(context, new RetryDialogListenerB(this, context), new DismissDialogListenerB(this));
            return;
        }
        AlertDialog dialog = showLinkDialog(context);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OpenSecondUrlClickListener(this, context));
    }

    private AlertDialog showLinkDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.ads_prompt_message)
                .setPositiveButton(R.string.ads_open, null)
                .setNegativeButton(R.string.ads_close, new DismissDialogListenerC(this))
                .show();
    }

    /**
     * The caller supplies both listeners, so this one offline dialog serves both prompts.
     */
    private void showOfflineDialog(Context context, DialogInterface.OnClickListener retry, DialogInterface.OnClickListener dismiss) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.ads_offline_title)
                .setMessage(R.string.ads_offline_message)
                .setPositiveButton(R.string.ads_retry, retry)
                .setNegativeButton(R.string.ads_cancel, dismiss)
                .show();
    }
}
