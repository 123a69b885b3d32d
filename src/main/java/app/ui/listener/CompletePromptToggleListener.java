package app.ui.listener;

import android.widget.CompoundButton;

import com.telnevia.activity.SettingActivity;

/**
 * The "notify when a download is complete" switch: stores it and updates its label.
 */
public class CompletePromptToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public CompletePromptToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preference.setCompletePrompt(isChecked);
        activity.completestatus.setText(isChecked ? "ON" : "OFF");
    }
}
