/*
 * Lists the files of one transfer as rows nested inside a history row. Each string entry is
 * decoded into a display name, a date or size line, an icon and a File. The holder's bind method
 * splits an entry on colons and picks a layout based on whether it names an APK and how many parts
 * it has; it keeps the resulting File in a field. A later tap on the row reads that field to open
 * the file in an image viewer, a video player or a generic opener, or shows a toast when the file
 * is gone.
 */
package app.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.ImagePriview;
import com.evdadex.share.activity.VideoPlayer;

import app.share.util.PackageUtils;
import app.media.task.ImageLoadTask;
import f.p.a.loader.BaseTask;
import app.gallery.sections.FileUtils;

import java.io.File;
import java.util.List;

/**
 * RecyclerView adapter class for displaying the list of file paths to which the file is listed {@link #items}
 * <br>It is responsible for connecting the data of the list {@link #items} and the view as well
 */
public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> items;
    public Context mContext;

    public HistoryListAdapter(List<String> items, Context context) {
        mContext = context;
        this.items = items;
        Log.d("HistoryListAdapter", "Hello HistoryListAdapter " + items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; FileViewHolder keeps that
        // same context for package lookups and, for one file type, casts it to Activity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_history_list_item, null);
        return new FileViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            // Flags the final row so bind can hide its divider; with 3 entries, only position 2 is
            // last.
            boolean isLastItem = position == (items.size() - 1) ? true : false;
            fileViewHolder.bind(items.get(position), isLastItem, position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cần implement onClickListener để xử lý sự kiện click
     */
    private static class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView lastTransferDateText;
        public final TextView nameText;
        public final TextView statusText;
        public final ImageView iconView;
        public final int iconSize;
        public Context mContext;
        public final View view_line; //The view horizontal bar at the bottom of each item
        /**
         * Rebuilt on every bind from the entry's path and read by onClick to open this row's file.
         */
        public File file;

        public FileViewHolder(Context context, View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.mContext = context;
            lastTransferDateText = itemView.findViewById(R.id.tv_last_transfer_date);
            nameText = itemView.findViewById(R.id.tv_device_name); //File name
            statusText = itemView.findViewById(R.id.iv_file_status);
            iconView = itemView.findViewById(R.id.iv_device_image);
            view_line = itemView.findViewById(R.id.view_line); //The view horizontal bar at the bottom of each item
            iconSize = iconView.getContext().getResources().getDimensionPixelSize(R.dimen.history_list_img_size);
        }

        public void bind(String item, boolean isLastItem, int position) {
            Log.d("HistoryItemViewHolder", "Hello updateData " + item);
            String fileName;
            String fileDate = "";
            String fullPath;
            PackageInfo info = null;
            file = null;
            // APK entries carry extra parts: a two-part entry starts with the path, while entries
            // of other lengths put the title at index 1, the path at 2 and a timestamp at 4.
            if (item.contains(".apk")) { //APK entry
                String[] values = item.split(":");
                if (values.length == 2) { //Label is read from the APK archive itself
                    file = new File(values[0]);
                    // Reads the label from the archive; both source dirs are pointed at the file
                    // first so that loadLabel can read the archive's resources.
                    info = mContext.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                    if (info != null) {
                        info.applicationInfo.sourceDir = file.getPath();
                        info.applicationInfo.publicSourceDir = file.getPath();
                        fileName = info.applicationInfo.loadLabel(mContext.getPackageManager()) + ".apk";
                    } else {
                        fileName = file.getName();
                    }
                    // For two-part APK entries, the second line shows the file size instead of a
                    // date.
                    fileDate = FileUtils.getFileSize(file);
                } else {
                    fileName = values[1]; //title
                    fullPath = values[2]; //file path
                    file = new File(fullPath);
                    fileDate = FileUtils.formatDate(Long.parseLong(values[4]));
                }
            } else {
                // Plain entries are a path, optionally followed by a numeric timestamp; for
                // example, "/x/a.jpg:1000" yields the name a.jpg and FileUtils.formatDate(1000) as
                // the date.
                String[] values = item.split(":");
                file = new File(values[0]);
                fileName = file.getName();
                if (values.length > 1) {
                    fileDate = FileUtils.formatDate(Long.parseLong(values[1]));
                }
            }
            nameText.setText(fileName);
            lastTransferDateText.setText(fileDate);
            // INVISIBLE rather than GONE keeps the divider's space in the layout on the last row.
            view_line.setVisibility(!isLastItem ? View.VISIBLE : View.INVISIBLE); //The view horizontal bar at the bottom of each item
            //Show the status label when the file no longer exists
            statusText.setVisibility(file.exists() ? View.GONE : View.VISIBLE);
            if (item.contains(".apk")) {
                // For APKs under external storage, the icon is read from the archive itself, with
                // the app category icon used when the archive cannot be parsed.
                if (item.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    if (file.getAbsolutePath().contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
                        if (packageInfo != null) {
                            packageInfo.applicationInfo.sourceDir = file.getPath();
                            packageInfo.applicationInfo.publicSourceDir = file.getPath();
                            iconView.setImageDrawable(mContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                        } else {
                            iconView.setImageResource(R.drawable.fmanager_ic_cat_app);
                        }
                    }
                } else {
                    // Other APK entries: with three or more parts, index 3 is looked up as an
                    // installed package name to get its icon.
                    String[] values = item.split(":");
                    if (values.length >= 3) {
                        try {
                            iconView.setImageDrawable(mContext.getPackageManager().getApplicationIcon(values[3]));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            iconView.setImageResource(R.drawable.fmanager_ic_cat_app);
                        } catch (Exception e) {
                            iconView.setImageResource(R.drawable.fmanager_ic_cat_app);
                            Drawable drawable = ImageLoadTask.loadIcon(iconView.getContext(), values[3]);
                            if (drawable != null) {
                                iconView.setImageDrawable(drawable);
                            }
                        }
                    } else if (values.length == 2) {
                        // When info is null, the dereference throws inside this try and the
                        // default icon is shown.
                        try {
                            // This branch only sees two-part entries, so info was filled from the
                            // archive above when it could be read.
                            iconView.setImageDrawable(PackageUtils.getAppIcon(mContext, info.applicationInfo.packageName, item));
                        } catch (Exception e) {
                            iconView.setImageResource(R.drawable.fmanager_ic_cat_app);
                        }
                    } else {
                        iconView.setImageResource(R.drawable.fmanager_ic_cat_app);
                    }
                }
            } else {
                // Non-APK files of type 2 use the Activity-bound loader from f.p.a.loader, which
                // needs mContext to be an Activity; other types use ImageLoadTask with the type's
                // icon resource as the placeholder.
                int fileType = FileUtils.getFileType(file);
                if (fileType == 2) {
                    new f.p.a.loader.ImageLoadTask((Activity) mContext, iconView, false, iconSize, position)
                            .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, file.getAbsolutePath());
                } else {
                    new ImageLoadTask(mContext, iconView, iconSize, FileUtils.getFileIconRes(fileType))
                            .executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, file.getAbsolutePath());
                }
            }
        }

        /**
         * Opens the file in the matching viewer, or shows a toast when it no longer exists
         * <br> From {@link View.OnClickListener}
         */
        @Override
        public void onClick(View view) {
            // Missing files stop here with a toast; any exception from resolving the MIME type or
            // starting an activity is printed, and the tap is ignored.
            if (file != null && !file.exists()) {
                Toast.makeText(view.getContext(), "File not exist", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                String mimeType = FileUtils.getMimeType(file);
                // Images go to ImagePriview through the fileuri extra, videos go to VideoPlayer
                // with the path and last-modified time, and anything else goes to
                // FileUtils.openFile.
                if (mimeType.startsWith("image")) {
                    Intent intent = new Intent(view.getContext(), ImagePriview.class);
                    intent.putExtra("fileuri", file.getPath());
                    view.getContext().startActivity(intent);
                } else if (mimeType.startsWith("video")) {
                    view.getContext().startActivity(new Intent(view.getContext(), VideoPlayer.class)
                            .putExtra("boolean_videogallery", true)
                            .putExtra("timedate", file.lastModified())
                            .putExtra("video", file.getAbsolutePath())
                    );
                } else {
                    FileUtils.openFile(view.getContext(), file.getAbsolutePath(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
