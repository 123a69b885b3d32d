package app.sharing.home.core.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.share.util.ProfilePicDbHelper;

/**
 * Loads the photo the user chose as avatar, which ProfileActivity stores in profilepic.db.
 */
public class ProfileHelper {

    public final Context context;

    public ProfileHelper(Context context) {
        this.context = context;
    }

    /** The stored photo, or null when there is none or it can't be read. */
    public Bitmap loadProfileImage() {
        ProfilePicDbHelper dbHelper = new ProfilePicDbHelper(context);
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try (Cursor cursor = db.query("profilepic", new String[]{"pic"}, null, null, null, null, null)) {
                if (cursor.moveToFirst()) {
                    byte[] pic = cursor.getBlob(0);
                    return BitmapFactory.decodeByteArray(pic, 0, pic.length);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        return null;
    }
}
