package com.drasator.sharenow.imagefinder.gallery;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.engine.AdManager;

import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.duplicate.DuplicateImageFindTask;
import app.duplicate.gallery.GalleryAdapter;
import app.duplicate.gallery.GalleryState;

import java.io.File;

public class GalleryActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener<GalleryAdapter.GalleryViewHolder>, DiscreteScrollView.ScrollListener<GalleryAdapter.GalleryViewHolder>, View.OnClickListener {
    public ArgbEvaluator argbEvaluator;
    public int currentOverlayColor, overlayColor;
    public DiscreteScrollView itemPicker ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int SDK_INT = Build.VERSION.SDK_INT;
        Window window = getWindow();
        // Clearing the translucent flag and enabling system bar background drawing are both needed
        // for setStatusBarColor, an API 21 call, to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.textColorPrimary));
        setContentView(R.layout.activity_gallery);
        argbEvaluator = new ArgbEvaluator();
        currentOverlayColor = ContextCompat.getColor(this, R.color.galleryCurrentItemOverlay);
        overlayColor = ContextCompat.getColor(this, R.color.galleryItemOverlay);
        itemPicker = findViewById(R.id.item_picker);
        System.out.println("GalleryActivity.onCreate " + GalleryState.get().mData);
        // The adapter wraps the shared list, so picker positions match indexes into GalleryState's
        // mData, and onClick relies on this when sharing.
        itemPicker.setAdapter(new GalleryAdapter(GalleryState.get().mData));
        itemPicker.addOnItemChangedListener(this);
        itemPicker.addScrollListener(this);
        itemPicker.scrollToPosition(GalleryState.get().index);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.fab_share).setOnClickListener(this);
    }

    @Override
    public void onCurrentItemChanged(GalleryAdapter.GalleryViewHolder holder, int position) {
        if (holder != null) {
            holder.overlay.setBackgroundColor(currentOverlayColor);
        }
    }

    /**
     * Linear ARGB blend: t of 0 returns startValue, t of 1 returns endValue, and 0.5 returns the
     * midpoint of each channel.
     */
    public final int interpolateColor(float t, int startValue, int endValue) {
        return (Integer) argbEvaluator.evaluate(t, startValue, endValue);
    }

    @Override
    public void onScroll(float position,
                  int currentPosition,
                  int newPosition,
                  GalleryAdapter.GalleryViewHolder currentHolder,
                  GalleryAdapter.GalleryViewHolder newHolder) {
        // Only the magnitude of position is used, so dragging either way blends the same. At 0.25
        // the current overlay is a quarter of the way toward overlayColor, and the new one a
        // quarter of the way toward currentOverlayColor.
        float absolute = Math.abs(position);
        currentHolder.overlay.setBackgroundColor(interpolateColor(absolute, currentOverlayColor, overlayColor));
        newHolder.overlay.setBackgroundColor(interpolateColor(absolute, overlayColor, currentOverlayColor));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                finish();
                break;
            case R.id.fab_share:
                // Finds the centered item's path in the shared list by the picker's current index.
                Uri mImageUri = Uri.fromFile(new File(GalleryState.get().mData.get(itemPicker.getCurrentItem()).path));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, mImageUri);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
                break;
        }
    }


    /**
     * Releases the shared ad, then clears Picasso's memory cache entry for each gallery file.
     */
    public void onDestroy() {
        AdManager.getInstance().release();
        super.onDestroy();
        for (DuplicateImageFindTask.ImageItem item : GalleryState.get().mData) Picasso.get().invalidate(new File(item.path));
    }

}
