/*
 * Exposes one SQLite table of search results, holding an id, a name and a path, through a
 * ContentProvider. onCreate opens a writable database through the nested helper, which creates the
 * table on first use and drops and recreates it when the version changes. insert, delete and query
 * always act on that one table whatever URI is passed; insert and delete send change
 * notifications, and query cursors watch the URI they were asked for. update changes nothing.
 */
package com.evdadex.share.search;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class SearchResultsProvider extends ContentProvider {
    /**
     * NAME and PATH are NOT NULL, so an insert missing either one fails and insert then throws
     * SQLException.
     */
    public static final String createTableSql = String.format(
            "CREATE TABLE %s (%s integer primary key autoincrement, %s text not null, %s text not null);",
            DBSchema.TABLE_NAME, DBSchema.COLUMN_ID, DBSchema.COLUMN_NAME, DBSchema.COLUMN_PATH);

    public static final Uri CONTENT_URI = Uri.parse("content://share.search");

    private static class DBSchema {
        public static final String TABLE_NAME = "search_results";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_NAME = "NAME";
        public static final String COLUMN_PATH = "PATH";
    }

    public DatabaseHelper dbHelper;
    /**
     * Opened once in onCreate and shared by every insert, delete and query.
     */
    public SQLiteDatabase database;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "shareit_search.db";
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change discards every stored row before the table is recreated.
            db.execSQL("DROP TABLE IF EXISTS " + DBSchema.TABLE_NAME);
            db.execSQL(createTableSql);
        }
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // A null selection deletes every row; the count of deleted rows is returned after
        // observers of the caller's URI are notified.
        int count = database.delete(DBSchema.TABLE_NAME, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(final Uri uri) {
        // The same item type is returned for any URI, including ones that name no row.
        final String itemType = "vnd.android.cursor.item/vnd.openintents.search_result";
        return itemType;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        long id = database.insert(DBSchema.TABLE_NAME, "", values);

        // SQLiteDatabase.insert returns -1 on failure, so any id that is not positive ends in the
        // exception below.
        if (id > 0) {
            final Uri _uri = ContentUris.withAppendedId(CONTENT_URI, id);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        // Opening the database here runs the helper's onCreate or onUpgrade during provider
        // startup when needed.
        database = dbHelper.getWritableDatabase();
        return (dbHelper == null) ? false : true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        sqlBuilder.setTables(DBSchema.TABLE_NAME);

        // With no sort order given, rows come back in ascending _id order, which is insertion
        // order.
        if (sortOrder == null || sortOrder == "")
            sortOrder = DBSchema.COLUMN_ID;

        final Cursor cursor = sqlBuilder.query(database, projection, selection,
                selectionArgs, null, null, sortOrder);
        // The cursor is notified for changes to this URI; insert notifies the id-specific URI
        // under CONTENT_URI instead.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // All arguments are ignored and no rows are ever changed.
        return 0;
    }
}
