/*
 * Displays one image file with Picasso and passes its absolute path, as the "path" extra, to
 * DeleteConfirmPrompt for deleting and to PostWA_Status for posting, or offers it to any app
 * through the system share chooser. The deletion happens in that other screen, so the file is
 * checked again whenever this one returns.
 */
package com.telnevia.customprompt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows a saved image (the "filepath" extra) with back, delete, set-as-status and share buttons.
 * It closes once the image has been deleted.
 */
public class ImagePreview extends AppCompatActivity {

    public ImageView image;
    public File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_image_preview);
        // Must follow setContentView: ButterKnife looks up the layout's views and sets image,
        // which Picasso needs two lines below.
        ButterKnife.bind(this);
        // A missing extra becomes the relative path "null" instead of a NullPointerException.
        file = new File(String.valueOf(getIntent().getStringExtra("filepath")));
        Picasso.get().load(file).into(image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!file.exists()) finish();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onDelete(View view) {
        startActivity(new Intent(this, DeleteConfirmPrompt.class).putExtra("path", file.getAbsolutePath()));
    }

    /** Opens the repost prompt with this image. */
    public void onSetAsStatus(View view) {
        startActivity(new Intent(this, PostWA_Status.class).putExtra("path", file.getAbsolutePath()));
    }

    public void onShareClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startActivity(Intent.createChooser(intent, "Share with"));
    }
}
