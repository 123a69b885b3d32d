package app.ui.listener;

import android.widget.CompoundButton;

import com.telnevia.activity.SettingActivity;

/**
 * The "download copied links" switch: stores it ("disable_download", read by the clipboard
 * watcher) and updates its label.
 */
public class AutoDownloadToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public AutoDownloadToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preference.setDisableDownload(isChecked);
        activity.mAutoDownloadText.setText(isChecked ? "ON" : "OFF");
    }
}
