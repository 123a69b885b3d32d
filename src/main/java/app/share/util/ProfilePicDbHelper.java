/*
 * Owns the SQLite file profilepic.db, whose single profilepic table holds autoincrement ids and
 * picture blobs, and decodes the stored picture into a Bitmap on request.
 */
package app.share.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ProfilePicDbHelper extends SQLiteOpenHelper {

    public ProfilePicDbHelper(Context context) {
        super(context, "profilepic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE profilepic (id INTEGER PRIMARY KEY AUTOINCREMENT,pic BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The stored profile picture, or null when none is stored.
     */
    public Bitmap loadBitmap() {
        // Without ORDER BY, the row used is whichever SQLite returns first; an empty table gives
        // null, undecodable bytes give null from decodeByteArray, and finally closes the cursor on
        // every path.
        Cursor cursor = getReadableDatabase().query("profilepic", new String[]{"pic"}, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                byte[] blob = cursor.getBlob(0);
                return BitmapFactory.decodeByteArray(blob, 0, blob.length);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
