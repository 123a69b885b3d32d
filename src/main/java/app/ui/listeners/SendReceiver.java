/*
 * Applies a selection sent by broadcast to SendActivity. It reads a serializable list extra and
 * selects those items if the list is non-empty. A null intent, a missing extra or an empty list
 * falls back to reselecting the activity's own media list.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasator.sharenow.activity.SendActivity;

import java.util.ArrayList;

public class SendReceiver extends BroadcastReceiver {
    public final SendActivity activity;
    public SendReceiver(SendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent i) {
        ArrayList result;
        if (i != null) {
            // This extra key must match the one the sender uses, or the fallback branch runs.
            result = (ArrayList) i.getSerializableExtra("boradcast_searchActivity_search_list");
        } else {
            result = null;
        }

        if (result != null && result.size() > 0) {
            activity.selectMediaItems(result);
        } else {
            activity.selectMediaItems(activity.media);
        }
    }
}
