/*
 * Binds the two switches and two status labels of SettingActivity by id and puts a
 * SettingsBackListener on the home_icon view. unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.telnevia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasator.sharenow.R;

import app.ui.listener.SettingsBackListener;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View backView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.mCompletePrompt = Utils.findRequiredViewAsType(source, R.id.switch_layout1, "field 'mCompletePrompt'", SwitchCompat.class);
        // Ids and roles pair across: file_size1 is the complete-prompt label beside
        // switch_layout1, and file_size is the auto-download label beside switch_layout.
        target.completestatus = Utils.findRequiredViewAsType(source, R.id.file_size1, "field 'completestatus'", TextView.class);
        target.mautodownload = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'mautodownload'", SwitchCompat.class);
        target.mAutoDownloadText = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mAutoDownloadText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_icon, "field 'mBack' and method 'setBack'");
        // castView checks that home_icon is an ImageView and throws if it is not.
        ImageView backIcon = Utils.castView(view, R.id.home_icon, "field 'mBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new SettingsBackListener(this, target));
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind fail the check above.
        this.target = null;

        target.mCompletePrompt = null;
        target.completestatus = null;
        target.mautodownload = null;
        target.mAutoDownloadText = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
