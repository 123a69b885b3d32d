package app.ui.dashboard;

import android.widget.CompoundButton;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Auto download switch: stores the choice and shows ON or OFF beside it.
 */
public class AutoDownloadListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingAlarmManager manager;

    public AutoDownloadListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        manager.preference.setDisableDownload(isChecked);
        manager.mAutoDownloadText.setText(isChecked ? "ON" : "OFF");
    }
}
