/*
 * ButterKnife binding for SettingAlarmManager: the constructor looks up views by ID in the
 * inflated layout and writes six of them into the fragment's public fields, and unbind clears
 * those fields again. findRequiredViewAsType throws when a view is missing or has the wrong type,
 * so the layout must contain every ID used here.
 */
package com.telnevia.whatsappstatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.drasator.sharenow.R;

import butterknife.internal.Utils;

public class SettingAlarmManager_ViewBinding implements Unbinder {


    public SettingAlarmManager target;

    public SettingAlarmManager_ViewBinding(SettingAlarmManager target, View source) {

        this.target = target;

        // Views not listed here, such as the radio buttons and the interval toggle, are found by
        // onCreateView itself.
        target.mCompletePrompt = Utils.findRequiredViewAsType(source, R.id.switch_layout1, "field 'mCompletePrompt'", SwitchCompat.class);
        target.completestatus = Utils.findRequiredViewAsType(source, R.id.file_size1, "field 'completestatus'", TextView.class);
        target.mautodownload = Utils.findRequiredViewAsType(source, R.id.disable_download_switch, "field 'mautodownload'", SwitchCompat.class);
        target.mAutoDownloadText = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mAutoDownloadText'", TextView.class);
        ImageView mBack =  Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'mBack'", ImageView.class);

        target.mDownloadCompleteText = Utils.findRequiredViewAsType(source, R.id.file_size3, "field 'mDownloadCompleteText'", TextView.class);
        target.mDownloadCompleteSwitch = Utils.findRequiredViewAsType(source, R.id.switch_layout3, "field 'mDownloadCompleteSwitch'", SwitchCompat.class);

    }

    @Override
    public void unbind() {
        SettingAlarmManager target = this.target;
        if (target == null) {
            // A second unbind call fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCompletePrompt = null;
        target.completestatus = null;
        target.mautodownload = null;
        target.mAutoDownloadText = null;
        target.mDownloadCompleteText = null;
        target.mDownloadCompleteSwitch = null;
    }
}
