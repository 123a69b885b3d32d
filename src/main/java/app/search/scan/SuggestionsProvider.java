/*
 * Content provider whose CONTENT_URI object FileScanner checks to fill search-suggestion columns:
 * icon, name, path and intent data.
 */
package app.search.scan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class SuggestionsProvider extends ContentProvider {
    public SuggestionsProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        // Returning false from onCreate reports to Android that the provider did not load
        // successfully.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    /**
     * FileScanner matches this field with ==, so targetUri must be this very object; a separately
     * parsed Uri with the same text would be inserted with empty values.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://techshare.search.suggest");
}
