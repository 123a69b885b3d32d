/*
 * Fills the image and adsbanner fields of ImagePreview from the layout and attaches a
 * BackPreviewListener to the pri_back view. unbind clears those fields and the listener and throws
 * if called a second time.
 */
package com.telnevia.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.drasator.sharenow.R;

import app.ui.listener.BackPreviewListener;

public class ImagePreview_ViewBinding implements Unbinder {
    public ImagePreview target;

    public View backView;

    public ImagePreview_ViewBinding(final ImagePreview target, View source) {
        this.target = target;

        View view;
        // The ids come from the app's R and must match views in the bound layout.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XuanImageView.class);
        target.adsbanner = Utils.findRequiredViewAsType(source, com.drasator.sharenow.R.id.adsbanner, "field 'adsbanner'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.drasator.sharenow.R.id.pri_back, "method 'setBackClick'");
        backView = view;
        // The listener is built with both this binding and the activity.
        view.setOnClickListener(new BackPreviewListener(this, target));
    }

    @Override
    public void unbind() {
        ImagePreview target = this.target;
        // A second unbind throws, because the first one sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.adsbanner = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
