package app.ui.dashboard;

import android.widget.CompoundButton;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Download-complete watch switch: stores the choice and shows ON or OFF beside it.
 */
public class DownloadCompleteListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingAlarmManager manager;

    public DownloadCompleteListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        manager.preference.editor.putBoolean("download_complete", isChecked).commit();
        manager.mDownloadCompleteText.setText(isChecked ? "ON" : "OFF");
    }
}
