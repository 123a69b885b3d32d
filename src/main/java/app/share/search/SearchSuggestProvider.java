package app.share.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stores and returns nothing: query gives no cursor, insert returns null, and delete and update
 * report zero rows. FileSearcher only uses CONTENT_URI to choose the suggestion columns.
 */
public class SearchSuggestProvider extends ContentProvider {
	

	public static final Uri CONTENT_URI = Uri.parse("content://share.search.suggest");
	



	/** Called by Android when the provider is created */
	public boolean onCreate() {
		// Returning true tells Android the provider loaded.
		return true;
	}
	
	/** Called by Android if some component wants to query a content URI associated with this provider. */
    public Cursor query (Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    	return null;
    }
	
	/** Called by Android if some component wants to insert some values into a content URI associated with this provider.   */
    public Uri insert (Uri uri, ContentValues values) {
    	return null;
    }
	
	/** Called by Android if some component wants to delete some values into a content URI associated with this provider.   */
    public int delete (Uri uri, String selection, String[] selectionArgs) {
    	return 0;
    }
	
	/** Called by Android if some component wants to update some values into a content URI associated with this provider.   */
    public int update (Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    	return 0;
    }
	/** Called by Android if some component wants the MIME type of a content URI associated with this provider.   */
    public String getType (Uri uri) {
    	return null;
    }


}
