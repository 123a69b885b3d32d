/*
 * Runs in the background to turn the target names of one ShareRecord into file URIs, keeping only
 * files that still exist. On the main thread it then opens the system chooser with one multi-send
 * intent, or shows a toast when no file is left. The context given to the constructor is the one
 * used for the toast and the chooser.
 */
package app.history.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import app.share.core.fragment.HistoryActionHandler;
import app.share.model.ShareRecord;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares the still existing files of one history entry through the system chooser. Executed with
 * (Context, ShareRecord).
 */
public class ShareFileTask extends AsyncTask<Object, Void, Intent> {

    public final HistoryActionHandler handler;
    public final Context context;

    public ShareFileTask(HistoryActionHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public Intent doInBackground(Object... params) {
        // Only params[1], the record, is read here.
        ShareRecord item = (ShareRecord) params[1];
        ArrayList<Uri> uris = new ArrayList<>();
        if (item.getTargetNames() != null) {
            for (String entry : item.getTargetNames()) {
                // HistoryActionHandler.fileOf turns each stored name into a File.
                File file = HistoryActionHandler.fileOf(entry);
                if (file.exists()) {
                    uris.add(Uri.fromFile(file));
                }
            }
        }
        // A null result tells onPostExecute that no file is left.
        if (uris.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets the chooser offer targets for mixed file kinds.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        return intent;
    }

    @Override
    public void onPostExecute(Intent intent) {
        if (intent == null) {
            Toast.makeText(context, "File not exist", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
