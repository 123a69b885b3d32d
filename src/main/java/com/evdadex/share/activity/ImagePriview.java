/*
 * Shows one image file in a zoomable view, with the file name as the header, share and delete
 * actions, and an optional selection checkbox. The launching Intent gives the path under
 * "fileuri", plus flags for preselection, checkbox visibility and whether it came from the video
 * gallery, which hides the delete bar. Deletion goes through a confirmation dialog whose buttons
 * are listener objects from app.media.ui, and the static methods at the end give them access to
 * the activity. Pressing back, or the header's back button, returns the checkbox state and the
 * path to the caller.
 */
package com.evdadex.share.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.squareup.picasso.Picasso;

import shareapp.core.R;
import app.media.ui.BaseActivity;
import app.media.ui.ImageDeleteConfirmListener;
import app.media.ui.ImageDialogCancelListener;

import java.io.File;
import java.text.SimpleDateFormat;

public class ImagePriview extends BaseActivity {

    public RelativeLayout del_option;
    // ----- Header Components------ //
    public TextView headerText;
    public XuanImageView image;
    public String filePath;
    public boolean isVideoGallery = false;

    public boolean isSelected = false;
    public boolean isCheckBoxVisible = false;
    public ImageView share, delete;
    public ImageView pri_back;
    public CheckBox  rb_selection;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_preview);
        headerText = (TextView) findViewById(R.id.text_header);
        image = (XuanImageView) findViewById(R.id.image);
        del_option= (RelativeLayout) findViewById(R.id.del_option);
        delete= (ImageView) findViewById(R.id.delete);
        share= (ImageView) findViewById(R.id.share);
        LinearLayout relative_ads_background = (LinearLayout) findViewById(R.id.relative_ads_background);
        rb_selection= (CheckBox) findViewById(R.id.rb_selection);
        final XuanImageView imageView=  new XuanImageView(this, null, 0);
        imageView.setImageResource(R.id.image);
        image.setDoubleTapScaleRunnableDelay(60000);


        Intent imgIntent = getIntent();
        // The caller must supply "fileuri" and extras, because File's constructor throws on a null
        // path and getExtras() is dereferenced below.
        if (imgIntent != null) {
            filePath = imgIntent.getStringExtra("fileuri");
            File file = new File(filePath);
            headerText.setText(file.getName());
            // getBoolean returns false for a missing key, so absent flags mean not selected,
            // checkbox hidden and not from the video gallery.
            isSelected= getIntent().getExtras().getBoolean("isSelected");
            isCheckBoxVisible= getIntent().getExtras().getBoolean("isCheckBoxVisibility");
            if(!isCheckBoxVisible){
            rb_selection.setVisibility(View.GONE); }
            if(isSelected){
                rb_selection.setChecked(true);
            }
            isVideoGallery = getIntent().getExtras().getBoolean("boolean_videogallery");
        }
        if (isVideoGallery) {
            del_option.setVisibility(View.GONE);
        } else {
            del_option.setVisibility(View.VISIBLE);
        }

        pri_back = (ImageView) findViewById(R.id.pri_back);
        // The back, share and delete listeners are only attached when a path was given.
        if (filePath != null) {
            Picasso.get().load(new File(filePath)).into(image);
            if (filePath != null) {
                Picasso.get().load(new File(filePath)).into(image);
            }

            pri_back.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    onBackPressed();
                }
            });
            share.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    shareImage(ImagePriview.this,Uri.fromFile(new File(filePath)));
                }
            });
            delete.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    showDeleteDialog(filePath);
                }
            });
        }


    }

    public static void shareImage(Activity activity, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Download this cool app from https://play.google.com/store/apps/details?id="+ activity.getPackageName());
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Yes passes this activity and the given path to ImageDeleteConfirmListener and No uses
     * ImageDialogCancelListener; no file is touched in this method.
     */
    public final void showDeleteDialog(final String DeletedImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_image));
        builder.setMessage(getResources().getString(R.string.photo_delete_msg));
        builder.setPositiveButton(getResources().getString(R.string.yes), new ImageDeleteConfirmListener(this, DeletedImage));
        builder.setNegativeButton(getResources().getString(android.R.string.no), new ImageDialogCancelListener(this));
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        Intent retuIntent = new Intent();
        // The checkbox state is read at exit, so a change the user made on this screen is what the
        // caller receives.
        retuIntent.putExtra("is_selected", rb_selection.isChecked());
        retuIntent.putExtra("file_selected", filePath);
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, retuIntent);
        finish();
    }

    // Accessors used by the listener classes of app.media.ui

    public static String getFilePath(ImagePriview priview) {
        return priview.filePath;
    }

    /**
     * Opens the confirmation dialog for the path passed in, which need not be the displayed
     * filePath.
     */
    public static void confirmDelete(ImagePriview priview, String path) {
        priview.showDeleteDialog(path);
    }
}
