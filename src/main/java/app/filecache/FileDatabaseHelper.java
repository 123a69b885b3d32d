/*
 * Helper for the "file_manager.db" database, version 1, registered with FolderItem as its entity
 * class. On first creation it passes a TableInfo for each entry of lm to g_2.a. It then builds
 * seed folders and passes each one that exists to g_2.a.
 */
package app.filecache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.drasator.sharenow.R;

import app.file.list.FolderItem;
import app.file.list.StoragePaths;
import app.data.db.info.TableInfo;
import f.n.a.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDatabaseHelper extends g_2 {

    public final Context context;

    public FileDatabaseHelper(Context context) {
        super(context, "file_manager.db",
                null, 1, new Class[]{FolderItem.class});
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class entityClass : lm) {
            g_2.a(db, new TableInfo(entityClass), true);
        }
        final List<FolderItem> preloadedFolders = new ArrayList<>();

        // With external storage present, the WhatsApp path and the public Downloads folder are
        // each seeded only when they are directories. Otherwise a single root entry is seeded.
        if (Environment.getExternalStorageDirectory().isDirectory()) {
            String path = StoragePaths.getWhatsAppPath();
            File wpath = new File(path);
            if (wpath.exists() && wpath.isDirectory())
                preloadedFolders.add(new FolderItem(new File(path), "WhatsApp"));
            File file_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (file_path.isDirectory())
                preloadedFolders.add(new FolderItem(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        context.getString(R.string.downloads)));

        } else {
            FolderItem item = new FolderItem(Environment.getExternalStoragePublicDirectory(
                    "/"), context.getString(R.string.root));
            preloadedFolders.add(item);
        }

        for (FolderItem item : preloadedFolders) {
            // The existence check applies to every seed, including the root entry.
            if (item.getFile().exists()) {
                g_2.a(db, item);
            }
        }
    }

}
