package app.share.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProfilePicDbHelper extends SQLiteOpenHelper {

    public ProfilePicDbHelper(Context context) {
        // Version 1; a higher version reaches onUpgrade, which leaves the schema unchanged.
        super(context, "profilepic.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per picture, stored as raw bytes under an autoincrement id.
        db.execSQL("CREATE TABLE profilepic (id INTEGER PRIMARY KEY AUTOINCREMENT,pic BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
