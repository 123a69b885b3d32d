/*
 * Searches a directory tree for names containing query and inserts one row per match into the
 * provider at targetUri. Callers set query, targetUri and any limits on the public fields, then
 * call scan; a directory's matches are inserted before its readable subdirectories are searched
 * depth-first.
 */
package app.search.scan;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.drasator.sharenow.R;
import com.evdadex.share.search.SearchResultsProvider;

import java.io.File;
import java.io.FilenameFilter;

public class FileScanner {

    public FilenameFilter filter;
    public String query;
    /**
     * Start time for the time limit; set it from System.nanoTime before scan when timeLimitNanos
     * is positive.
     */
    public long startNanos;
    /**
     * Scan root: directories above it are never descended into, and finishing it triggers a pass
     * over external storage.
     */
    public File root;
    public Uri targetUri;
    public int resultCount;
    /**
     * Zero or negative disables the limit; scan never resets resultCount.
     */
    public int maxResults;
    public long timeLimitNanos;
    public Context mContext;

    public FileScanner(Context context) {
        root = Environment.getExternalStorageDirectory();
        resultCount = 0;
        maxResults = -1;
        timeLimitNanos = -1;
        filter = new NameFilter(this);
        mContext = context;
    }

    public void scan(File root) {
        // Checked on entry so recursive calls into further subdirectories also stop once a limit
        // is hit.
        if (((maxResults > 0) && (resultCount >= maxResults))
                || ((timeLimitNanos > 0) && (System.nanoTime() - startNanos > timeLimitNanos))) {
            return;
        }
        if (root != null && root.listFiles() != null)
            for (File file : root.listFiles(filter)) {
                resultCount++;
                ContentValues values = new ContentValues();
                // Reference comparison with the providers' CONTENT_URI objects picks the column
                // set; any other URI inserts empty values.
                if (targetUri == SearchResultsProvider.CONTENT_URI) {
                    values.put("NAME", file.getName());
                    values.put("PATH", file.getAbsolutePath());
                } else if (targetUri == SuggestionsProvider.CONTENT_URI) {
                    values.put(SearchManager.SUGGEST_COLUMN_ICON_1,
                            Integer.valueOf(file.isDirectory() ? R.drawable.fmanager_ic_launcher_folder
                                    : R.drawable.fmanager_ic_launcher_file));
                    values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, file.getName());
                    values.put(SearchManager.SUGGEST_COLUMN_TEXT_2, file.getAbsolutePath());
                    values.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, file.getAbsolutePath());
                }
                mContext.getContentResolver().insert(targetUri, values);
                // stop once the result limit or the time limit is reached
                if (((maxResults > 0) && (resultCount >= maxResults))
                        || ((timeLimitNanos > 0) && (System.nanoTime() - startNanos > timeLimitNanos))) {
                    return;
                }
            }

        if (root != null && root.listFiles() != null)
            for (File file : root.listFiles()) {
                if (file.isDirectory() && file.canRead()) {
                    // skip directories that contain the scan root
                    if (!(this.root.getAbsolutePath().equals(file.getAbsolutePath())
                            || this.root.getAbsolutePath().startsWith(file.getAbsolutePath() + File.separator))) {
                        try {
                            scan(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        // Only the top-level call matches this.root; external storage is then searched, skipping
        // this.root and every directory above it, with the same limits and counter.
        if (root.equals(this.root) && !this.root.equals(Environment.getExternalStorageDirectory())) {
            this.scan(Environment.getExternalStorageDirectory());
        }
    }
}
