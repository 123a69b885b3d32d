package app.files.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.drasator.sharenow.ManifestProviders;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper (not a test): files in the emulated storage, MediaStore rows for them served by an
 * in-memory provider under the "media" authority, Picasso's provider, apps in the package manager, and a wait that
 * lets the main looper run while background loads finish.
 */
public class PickerFixtures {

    /** The "media" provider: one SQLite table per MediaStore kind, queried as the app asks. */
    public static class FakeMediaStore extends ContentProvider {
        public SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video", "audio"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER,"
                        + " mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER, artist TEXT,"
                        + " album_id INTEGER, is_music INTEGER DEFAULT 1)");
            }
            return true;
        }

        static String table(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPathSegments().contains("albums")) {
                return new android.database.MatrixCursor(projection);
            }
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    public static FakeMediaStore mediaStore;

    /** Picasso's provider (it hands Picasso its context) and the MediaStore stand-in. */
    public static FakeMediaStore registerProviders() {
        ManifestProviders.create();
        mediaStore = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        return mediaStore;
    }

    /** A file of size bytes under external storage, e.g. "DCIM/Camera/a.jpg". */
    public static File file(String relativePath, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** A MediaStore row ("images", "video" or "audio") for the file, in bucket (its folder). */
    public static void row(String table, File file, String mimeType, long dateAddedSeconds) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", file.getName());
        values.put("_size", file.length());
        values.put("date_added", dateAddedSeconds);
        values.put("date_modified", dateAddedSeconds);
        values.put("datetaken", dateAddedSeconds * 1000);
        values.put("mime_type", mimeType);
        values.put("bucket_id", file.getParentFile().getAbsolutePath().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        mediaStore.db.insert(table, null, values);
    }

    /** An installed app whose APK (size bytes) lives in the cache folder. */
    public static File installApp(Context context, String packageName, String label, int size) throws IOException {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.sourceDir = apk.getAbsolutePath();
        app.publicSourceDir = apk.getAbsolutePath();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        return apk;
    }

    /** Runs the main looper (with its clock, so frames are drawn) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(condition.getAsBoolean());
    }
}
