package app.ui.dashboard;

import android.view.View;
import android.widget.CompoundButton;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Status notifications switch: stores "enable_image", shows the timing choices and schedules the
 * alarm when on; when off it hides them and cancels the alarm.
 */
public class EnableImageListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingAlarmManager manager;

    public EnableImageListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        manager.settings.editor.putBoolean("enable_image", isChecked).commit();
        manager.notificationTimingLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            manager.rescheduleAlarm();
        } else if (manager.alarmManager != null && manager.alarmPendingIntent != null) {
            manager.alarmManager.cancel(manager.alarmPendingIntent);
            // Cleared so that switching on again schedules a new alarm.
            manager.alarmManager = null;
            manager.alarmPendingIntent = null;
        }
    }
}
