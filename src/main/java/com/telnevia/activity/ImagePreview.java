/*
 * Shows the image file named by the filepath extra in a XuanImageView, loaded through Picasso,
 * under a banner ad. The fields are set by ButterKnife.bind, which must run before addBannerAd
 * uses adsbanner.
 */
package com.telnevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;

import app.ui.listener.ActivityCallback;

import java.io.File;

public class ImagePreview extends ActivityCallback {
    public XuanImageView image;
    public LinearLayout adsbanner;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        addBannerAd(adsbanner);

        Intent intent = getIntent();
        if (intent != null) {
            String filepath = intent.getStringExtra("filepath");
            System.out.println("ImagePreview.onCreate" + filepath);
            // A missing filepath extra leaves the image view empty instead of failing.
            if(filepath!=null){
                Picasso.get().load(new File(filepath)).into(image);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    public void setBackClick() {
        finish();
    }
}
