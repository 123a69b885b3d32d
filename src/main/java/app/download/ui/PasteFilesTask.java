/*
 * Copies the files of a CopyJob into the explorer's current folder on a background thread while a
 * horizontal progress dialog is shown. ProgressCallback counts each copied file and publishes the
 * fraction done through publishProgressValues, and onProgressUpdate scales that fraction to 0–100.
 * On completion both progress indicators close. Success shows a toast and sets the activity result
 * to -1; an IOException is shown in an alert.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drasator.sharenow.R;

import app.file.list.CopyJob;
import app.gallery.sections.FileUtils;

import java.io.IOException;

public class PasteFilesTask extends AsyncTask {
    public final ExplorerFragment fragment;
    public ProgressDialog progressDialog;

    public PasteFilesTask(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * publishProgress is protected in AsyncTask, so ProgressCallback, which is not a subclass,
     * reaches it through this static bridge.
     */
    public static void publishProgressValues(PasteFilesTask pasteFileTask, Object[] objArr) {
        pasteFileTask.publishProgress(objArr);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setTitle(fragment.getActivity().getString(R.string.pasting_files_));
        progressDialog.setIndeterminate(false);
        // The dialog cannot be dismissed by the user, so it stays up until onPostExecute or
        // onCancelled closes it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    @Override
    public void onProgressUpdate(Object[] objArr) {
        // Expects a one-element Float array holding a fraction. For example, 3 of 12 files gives
        // 0.25, which becomes 25 of the maximum 100.
        float progress = ((Float[]) objArr)[0];
        progressDialog.setMax(100);
        progressDialog.setProgress((int) (progress * 100.0f));
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // The total counts the files under every source key of the job and is used as the
            // denominator for progress.
            int totalCount = FileUtils.countFiles(((CopyJob[]) params)[0].sources.keySet());
            // A one-element array gives the callback a mutable counter that it increments per
            // copied file.
            int[] progressCounter = new int[]{0};
            ((CopyJob[]) params)[0].copyTo(fragment.currentPath, new ProgressCallback(this, progressCounter, totalCount));
            return null;

        }
        catch (IOException e) {
            e.printStackTrace();
            // Only an IOException is caught. It is returned as the result, and onPostExecute casts
            // that result back to Exception.
            return e;
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        Exception exception = (Exception) obj;
        progressDialog.dismiss();
        fragment.dismissProgress();
        if (exception == null) {
            Toast.makeText(fragment.getActivity(), R.string.files_pasted, Toast.LENGTH_SHORT).show();
            fragment.getActivity().setResult(-1);
            return;
        }
        new AlertDialog.Builder(fragment.getActivity()).setMessage(exception.getMessage()).setPositiveButton(17039370, null).show();
    }

    @Override
    public void onCancelled() {
        progressDialog.dismiss();
        fragment.dismissProgress();
    }
}
