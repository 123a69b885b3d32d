/*
 * Settings screen with two switches backed by AppPrefs, one mirroring isCompletePrompt and one
 * mirroring isDisableDownload, each with an ON/OFF label. onCreate sets switches and labels from
 * the preferences before attaching the toggle listeners, and onResume refreshes only the labels.
 */
package com.telnevia.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.drasator.sharenow.R;

import app.ui.listener.ActivityCallback;
import app.ui.listener.CompletePromptToggleListener;
import app.ui.listener.AutoDownloadToggleListener;
import app.prefs.AppPrefs;

public class SettingActivity extends ActivityCallback {
    public SwitchCompat mCompletePrompt;
    public TextView completestatus;
    public SwitchCompat mautodownload;
    public TextView mAutoDownloadText;
    public AppPrefs preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        preference = new AppPrefs(this);
        setupPage();

        if (preference.isCompletePrompt()) {
            completestatus.setText("ON");
            mCompletePrompt.setChecked(true);
        } else {
            completestatus.setText("OFF");
            mCompletePrompt.setChecked(false);
        }
        // The auto-download switch shows ON when isDisableDownload is true, and its label follows
        // the same flag.
        if (preference.isDisableDownload()) {
            mAutoDownloadText.setText("ON");
            mautodownload.setChecked(true);
        } else {
            mAutoDownloadText.setText("OFF");
            mautodownload.setChecked(false);
        }


        // Listeners are attached only after the initial setChecked calls above, so restoring the
        // saved state does not trigger them.
        mCompletePrompt.setOnCheckedChangeListener(new CompletePromptToggleListener(this));

        mautodownload.setOnCheckedChangeListener(new AutoDownloadToggleListener(this));


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    public void setBack() {
        finish();
    }

    /**
     * Labels are rebuilt from AppPrefs on each resume, so a change saved elsewhere shows here; the
     * switch positions are not refreshed.
     */
    @Override
    public void onResume() {
        if (preference.isCompletePrompt()) {
            completestatus.setText("ON");
        } else {
            completestatus.setText("OFF");
        }
        if (preference.isDisableDownload()) {
            mAutoDownloadText.setText("ON");
        } else {
            mAutoDownloadText.setText("OFF");
        }
        super.onResume();
    }
}
