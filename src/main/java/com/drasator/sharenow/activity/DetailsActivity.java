/*
 * Details screen for a single item: either a backup APK (BackupItem) or a media file (MediaInfo).
 * Both are read from the shared AppState.instance rather than from the intent. The image source
 * depends on the item, and the text lines are built from the file's size, path and modified date.
 * If both items are set, the media section runs second and overwrites the image and text.
 */
package com.drasator.sharenow.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.ui.listeners.DetailsBackListener;
import app.media.MediaInfo;
import app.media.backup.BackupItem;
import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import app.gallery.sections.AppState;
import app.gallery.sections.FileUtils;

import java.io.File;

public class DetailsActivity extends BaseActivity {

    public RelativeLayout rootlayout;
    public ImageView image;
    public TextView detailsView;
    public BackupItem selectedApp;
    public TextView txt_title;

    public MediaInfo selectedMedia;
    public boolean isTextAttached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail);
        // Reads the item set in AppState by the screen that launched this one. Either value may be
        // null.
        selectedApp = AppState.instance.settings;
        selectedMedia = AppState.instance.listener;
        isTextAttached = getIntent().getBooleanExtra("isTextAttached", false);
        rootlayout = findViewById(R.id.rootlayout);
        image = findViewById(R.id.image);
        txt_title = findViewById(R.id.txt_title);
        detailsView = findViewById(R.id.txt_details);
        // Tapping anywhere on the root layout is handled by DetailsBackListener.
        rootlayout.setOnClickListener(new DetailsBackListener(this));
        if (selectedApp != null) {
            // Uses the cached thumbnail when there is one. Otherwise it loads the icon from the
            // APK file itself.
            if (selectedApp.thumbnail != null) {
                image.setImageBitmap(selectedApp.thumbnail);
            } else {
                try {
                    // Reads the package info from the backup file; if it cannot be parsed, the
                    // catch leaves the image empty.
                    PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(selectedApp.path, PackageManager.GET_PERMISSIONS);
                    // Pointing both source paths at the archive lets the package manager read the
                    // icon out of an APK that is not installed.
                    packageInfo.applicationInfo.sourceDir = selectedApp.path;
                    packageInfo.applicationInfo.publicSourceDir = selectedApp.path;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    // Enlarges the image to 500 px tall, with 30 px padding, only when the icon
                    // comes from the archive.
                    layoutParams.height = 500;
                    image.setPadding(30, 30, 30, 30);
                    image.setImageDrawable(getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                } catch (Exception ignored) {
                    image.setImageBitmap(null);
                }
            }
            txt_title.setText(selectedApp.appName);
            detailsView.setText(getDateSizeTextForDetails(selectedApp));
        }
        if (selectedMedia != null) {
            // The mediaType value picks the loader: ImageLoadTask on the path for 2, PicassoTask
            // on the path for 1, PicassoTask on coverPath for 3, and the installed app's icon for
            // 4. Any other value goes to the default branch.
            int fileType = selectedMedia.mediaType;
            int height = getResources().getDimensionPixelSize(R.dimen.image_detail_height);
            switch (fileType) {
                case 2: {
                    new ImageLoadTask(this, image,false,height, -1).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, selectedMedia.path);
                    break;
                }
                case 1: {
                    new PicassoTask(this, image,height,R.drawable.fm_transparent).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, selectedMedia.path);
                    break;
                }
                case 3:
                    new PicassoTask(this, image,height,FileUtils.getPlaceholder(fileType)).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, selectedMedia.coverPath);
                    break;
                case 4:
                    image.setImageDrawable(getPackageManager().getApplicationIcon(selectedMedia.applicationInfo));
                    break;
                default:
                    // Passes a one-element array whose element is null instead of a path, together
                    // with the placeholder for the type.
                    new PicassoTask(this, image,height,FileUtils.getPlaceholder(fileType)).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, new String[1]);
                    break;
            }
            if (isTextAttached) {
                // The title is the text after the last '/'. With no slash, lastIndexOf gives -1,
                // so the substring starts at index 0 and the whole path is used. Example:
                // "/sdcard/a.jpg" gives "a.jpg".
                txt_title.setText(selectedMedia.path.substring(selectedMedia.path.lastIndexOf("/") + 1));
            } else
                txt_title.setVisibility(View.GONE);
            detailsView.setText(getDateSizeString(selectedMedia));
        }
    }

    /**
     * Builds the size and modified-date lines for a backup file, separated by a blank line.
     */
    private String getDateSizeTextForDetails(BackupItem settingsModumpDest) {
        StringBuilder builder = new StringBuilder();
        File f = new File(settingsModumpDest.path);
        builder.append(getString(R.string.size_s, FileUtils.formatSize(f))).append("\n\n").append(getString(R.string.date_s, FileUtils.formatDate(f.lastModified()))).append("\n");
        return builder.toString();

    }

    private String getDateSizeString(MediaInfo mediaInfo) {
        StringBuilder builder = new StringBuilder();
        File f = new File(mediaInfo.path);
        String name = f.getName();
        // The name line is added only when the title view is hidden, so the file name appears once
        // on screen.
        if (!isTextAttached) {
            builder.append(getString(R.string.title_s, name)).append("\n\n");
        }
        builder.append(getString(R.string.size_s, FileUtils.formatSize(f))).append("\n\n").append(getString(R.string.path_s, mediaInfo.path)).append("\n\n").append(getString(R.string.date_s, FileUtils.formatDate(f.lastModified()))).append("\n");
        return builder.toString();
    }

}
