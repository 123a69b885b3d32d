/*
 * ButterKnife binding for ImagePreview: the constructor puts the preview ImageView into the
 * activity's image field and gives each of the four buttons its own listener object, which
 * receives this binding and the activity. The button views are kept here so unbind can detach
 * those listeners later.
 */
package com.telnevia.customprompt;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasator.sharenow.R;

import app.prompt.ImagePreviewBackListener;
import app.prompt.ImagePreviewDeleteListener;
import app.prompt.ImagePreviewSetStatusListener;
import app.prompt.ImagePreviewShareListener;

/**
 * Binds ImagePreview's image and its four buttons. unbind may run once.
 */
public class ImagePreview_ViewBinding implements Unbinder {

    public ImagePreview target;
    public View back, delete, setStatus, share;

    public ImagePreview_ViewBinding(ImagePreview target, View source) {
        this.target = target;
        // The required lookups throw when the id is missing from the inflated layout or, here, the
        // view is not an ImageView; the quoted text names the member in that message.
        target.image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'image'", ImageView.class);
        back = Utils.findRequiredView(source, R.id.preview_back, "method 'onBackClick'");
        back.setOnClickListener(new ImagePreviewBackListener(this, target));
        delete = Utils.findRequiredView(source, R.id.preview_delete, "method 'onDelete'");
        delete.setOnClickListener(new ImagePreviewDeleteListener(this, target));
        setStatus = Utils.findRequiredView(source, R.id.preview_set_status, "method 'onSetAsStatus'");
        setStatus.setOnClickListener(new ImagePreviewSetStatusListener(this, target));
        share = Utils.findRequiredView(source, R.id.preview_share, "method 'onShareClick'");
        share.setOnClickListener(new ImagePreviewShareListener(this, target));
    }

    @Override
    public void unbind() {
        ImagePreview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above before touching any view.
        this.target = null;
        target.image = null;
        back.setOnClickListener(null);
        delete.setOnClickListener(null);
        setStatus.setOnClickListener(null);
        share.setOnClickListener(null);
        back = delete = setStatus = share = null;
    }
}
