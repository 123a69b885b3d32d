/*
 * Full-screen preview of a local image file whose path comes from the "fileuri" extra. The image
 * is loaded with Picasso into a zoomable XuanImageView, and the header shows the file name. The
 * delete option is hidden when the screen is opened from the video gallery. The back, share and
 * delete icons are handled by listener classes that receive this activity. The static helpers let
 * those listeners read the path, open the delete dialog and share an image.
 */
package com.drasator.sharenow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.ui.listeners.ImagePreviewCancelDialogListener;
import app.ui.listeners.ImagePreviewCloseListener;
import app.share.core.listeners.ImagePreviewDeleteListener;
import app.ui.listeners.ImagePreviewSaveListener;
import app.ui.listeners.ImagePreviewShareListener;

import java.io.File;
import java.text.SimpleDateFormat;

public class ImagePriview extends BaseActivity {
    public TextView headerText;
    public ImageView pri_back;
    public ImageView share;
    public ImageView delete;
    public LinearLayout relative_ads_background;
    public XuanImageView image;

    public String fileUri;

    static {
        new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    }

    public RelativeLayout del_option;
    public boolean isVideoGallery=false;

    /**
     * Static accessor so listener classes can read the previewed path.
     */
    public static String getFileUri(ImagePriview imagePriviewActivity) {
        return imagePriviewActivity.fileUri;
    }

    /**
     * Builds the delete confirmation dialog. Yes goes to ImagePreviewDeleteListener along with the
     * path, and No goes to ImagePreviewCancelDialogListener.
     */
    public final void showDeleteDialog(String fileUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ImagePriview.this);
        builder.setTitle(getResources().getString(R.string.delete_image));
        builder.setMessage(getResources().getString(R.string.photo_delete_msg));
        builder.setPositiveButton(getResources().getString(R.string.yes), new ImagePreviewDeleteListener(this, fileUrl));
        builder.setNegativeButton(getResources().getString(android.R.string.no), new ImagePreviewCancelDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_priview);
        headerText = (TextView) findViewById(R.id.text_header);
        image = (XuanImageView) findViewById(R.id.image);
        del_option = (RelativeLayout) findViewById(R.id.del_option);
        delete = (ImageView) findViewById(R.id.delete);
        share = (ImageView) findViewById(R.id.share);
        relative_ads_background = (LinearLayout) findViewById(R.id.relative_ads_background);
        new XuanImageView(this, null, 0).setImageResource(R.id.image);
        image.setDoubleTapScaleRunnableDelay(60000);
        Intent intent = getIntent();

        if (intent != null) {
            // Get extra data carried from previous intent
            this.fileUri = intent.getStringExtra("fileuri");
            File f = new File(this.fileUri);
            // The header shows only the last path segment.
            headerText.setText(f.getName());
            // Reads the flag from the extras bundle. It is false when the key is absent.
            isVideoGallery = intent.getExtras().getBoolean("boolean_videogallery");
        }
        if (isVideoGallery) {
            del_option.setVisibility(View.GONE);
        } else {
            del_option.setVisibility(View.VISIBLE);
        }

        // banner ad container
        loadBannerAd(
                relative_ads_background
        );

        pri_back = (ImageView) findViewById(R.id.pri_back);

        if (fileUri != null) {
            Picasso.get().load(new File(fileUri)).into(image);

            if (fileUri != null) {
                Picasso.get().load(new File(fileUri)).into(image);
            }

            // The back, share and delete listeners are attached only when a path was received. The
            // delete icon's listener is ImagePreviewSaveListener.
            pri_back.setOnClickListener(new ImagePreviewCloseListener(this));
            share.setOnClickListener(new ImagePreviewShareListener(this));
            delete.setOnClickListener(new ImagePreviewSaveListener(this));
        }
    }

    /**
     * Static forwarder to showDeleteDialog.
     */
    public static void confirmDelete(ImagePriview imagePriviewActivity, String fileUri) {
        imagePriviewActivity.showDeleteDialog(fileUri);
    }

    public static void shareImage(Activity activity, Uri uri) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String extraText = "Download this cool app from https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);

        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }
}
