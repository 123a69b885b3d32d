/*
 * Binds the layout's views to the public fields of FileInformationActivity by id and puts a
 * BackClickListener on the pri_back view. unbind reverses this: it clears the fields and detaches
 * the listener. It throws if the bindings were already cleared, so it must run at most once per
 * binding.
 */
package com.telnevia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasator.sharenow.R;

import app.ui.listener.BackClickListener;

public class FileInformationActivity_ViewBinding implements Unbinder {
    public FileInformationActivity target;

    public View backView;

    public FileInformationActivity_ViewBinding(final FileInformationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when an id is missing or its view
        // has another type; the quoted text names the field in that message.
        target.mFilePath = Utils.findRequiredViewAsType(source, R.id.filepath, "field 'mFilePath'", TextView.class);
        target.mFileDate = Utils.findRequiredViewAsType(source, R.id.created_date, "field 'mFileDate'", TextView.class);
        target.mFileExtension = Utils.findRequiredViewAsType(source, R.id.file_extension, "field 'mFileExtension'", TextView.class);
        target.mFileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mFileSize'", TextView.class);
        target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'mAdsLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pri_back, "method 'setBack'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind() {
        FileInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call fails the check above.
        this.target = null;

        target.mFilePath = null;
        target.mFileDate = null;
        target.mFileExtension = null;
        target.mFileSize = null;
        target.mAdsLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
