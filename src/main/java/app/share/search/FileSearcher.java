/*
 * Walks a directory tree for names containing a keyword and inserts each match as a row into the
 * provider at targetUri through the ContentResolver. The caller sets keyword, targetUri, the
 * optional limits and startTime before calling searchDirectory, and KeywordFileFilter reads
 * keyword back from this searcher. Matches in a directory are inserted before its subdirectories
 * are searched, and when root is not external storage, external storage is searched after root.
 */
package app.share.search;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.evdadex.share.search.SearchResultsProvider;

import app.resources.DrawableRes;

import java.io.File;
import java.io.FilenameFilter;

public class FileSearcher {

	public String keyword;
	public File root;
	public int foundCount;
	/**
	 * A value of -1 turns a limit off, since limits are checked only when positive; timeLimit is
	 * in nanoseconds and is compared against System.nanoTime() minus startTime.
	 */
	public int maxResults;
	public long timeLimit;
	public long startTime;
	public FilenameFilter filter;
	public Context mContext;
	public Uri targetUri;

	public FileSearcher(Context context) {
		root = Environment.getExternalStorageDirectory();
		foundCount = 0;
		maxResults = -1;
		timeLimit = -1;
		filter = new KeywordFileFilter(this);
		this.mContext = context;
	}

	public void searchDirectory(File directory) {
		if (maxResults > 0 && foundCount >= maxResults)
			return;
		if (timeLimit > 0 && System.nanoTime() - startTime > timeLimit)
			return;
		// listFiles returns null when the path is not a readable directory, which skips the
		// matching step.
		if (directory != null && directory.listFiles() != null) {
			for (File file : directory.listFiles(filter)) {
				foundCount++;
				ContentValues values = new ContentValues();
				// This compares by reference, so targetUri must be one of the two CONTENT_URI
				// objects; any other Uri inserts an empty row.
				if (targetUri == SearchResultsProvider.CONTENT_URI) {

					values.put("NAME", file.getName());
					values.put("PATH", file.getAbsolutePath());
				} else if (targetUri == SearchSuggestProvider.CONTENT_URI) {

					values.put(SearchManager.SUGGEST_COLUMN_ICON_1,
							file.isDirectory() ? DrawableRes.fmanager_ic_launcher_folder
									: DrawableRes.fmanager_ic_launcher_file);
					values.put(SearchManager.SUGGEST_COLUMN_TEXT_1, file.getName());
					values.put(SearchManager.SUGGEST_COLUMN_TEXT_2, file.getAbsolutePath());
					values.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA, file.getAbsolutePath());
				}
				mContext.getContentResolver().insert(targetUri, values);
				// Checking after each insert stops the search at exactly maxResults rows, e.g.
				// with 3 it returns right after the third match.
				if (maxResults > 0 && foundCount >= maxResults)
					return;
				if (timeLimit > 0 && System.nanoTime() - startTime > timeLimit)
					return;
			}
		}
		if (directory != null && directory.listFiles() != null) {
			for (File file : directory.listFiles()) {
				// Root and its ancestors are skipped, e.g. with root /sdcard/Download the later
				// external-storage pass does not search /sdcard/Download a second time.
				if (file.isDirectory() && file.canRead()
						&& !(root.getAbsolutePath().equals(file.getAbsolutePath())
						|| root.getAbsolutePath().startsWith(file.getAbsolutePath() + File.separator))) {
					// A failure in one subdirectory is printed and the loop continues with the
					// next sibling.
					try {
						searchDirectory(file);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		if (directory.equals(root)
				&& !root.equals(Environment.getExternalStorageDirectory())) {
			searchDirectory(Environment.getExternalStorageDirectory());
		}
	}
}
