package app.ui.dashboard;

import android.widget.CompoundButton;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Download-complete prompt switch: stores the choice and shows ON or OFF beside it.
 */
public class CompletePromptListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingAlarmManager manager;

    public CompletePromptListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        manager.preference.setCompletePrompt(isChecked);
        manager.completestatus.setText(isChecked ? "ON" : "OFF");
    }
}
