/*
 * Reports one device-search event to the receiver screen through static helpers on its activity,
 * which it reaches through the adapter that the listener must be. A found item has its name shown
 * at most once per found-name set, and a null item ends the search. Both paths act only while the
 * activity has a handler and is not stopped. The one exception is that the end path always clears
 * the scanning flag.
 */
package app.share.util;

import com.evdadex.share.activity.ReceiverShareActivity;

import app.media.ui.ReceiverCallbackAdapter;
import app.media.ui.ReceiverDelayedRunnable;
import app.net.TransferItem;

import java.util.HashSet;

/**
 * Passes a found item, or the end of the search, to the receiver screen.
 */
public class ShareStatusRunnable implements Runnable {
    private final TransferItem item;
    private final ScanListener callback;

    public ShareStatusRunnable(WifiApManager wifiApManager, TransferItem item, ScanListener targe) {
        this.item = item;
        this.callback = targe;
    }

    @Override
    public void run() {
        if (item != null) {
            // A listener of any other type throws ClassCastException here.
            ReceiverCallbackAdapter callbackAdapter = (ReceiverCallbackAdapter)callback;
            if (ReceiverShareActivity.getHandler(callbackAdapter.activity) != null && !ReceiverShareActivity.isStopped(callbackAdapter.activity)) {
                // The found-name set is created on first use.
                if(ReceiverShareActivity.getFoundNames(callbackAdapter.activity) == null){
                    ReceiverShareActivity.setFoundNames(callbackAdapter.activity, new HashSet<String>());
                }
                // Names already in the set are skipped, so a device seen by several scans is
                // reported once.
                if (!ReceiverShareActivity.getFoundNames(callbackAdapter.activity).contains(item.name)) {
                    ReceiverShareActivity.getFoundNames(callbackAdapter.activity).add(item.name);
                    ReceiverShareActivity.onNameFound(callbackAdapter.activity, item.name);
                }
            }
        } else {
            ReceiverCallbackAdapter callbackAdapter = (ReceiverCallbackAdapter)callback;
            // After the search is marked finished, the adapter's follow-up runnable is posted with
            // a 10 ms delay.
            ReceiverShareActivity.setScanning(callbackAdapter.activity, false);
            if (ReceiverShareActivity.getHandler(callbackAdapter.activity) != null && !ReceiverShareActivity.isStopped(callbackAdapter.activity)) {
                ReceiverShareActivity.getHandler(callbackAdapter.activity).postDelayed(new ReceiverDelayedRunnable(callbackAdapter), 10);
            }
        }
    }
}
