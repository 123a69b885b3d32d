/*
 * Click handler for one notification interval radio button. It keeps the SettingAlarmManager it
 * was built with and hands every click to that class's static handler for the first button.
 */
package app.ui.dashboard;

import android.view.View;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Notification radio 1: stores interval choice 0 and reschedules the alarm.
 */
public class NotificationRadio1ClickListener implements View.OnClickListener {

    public final SettingAlarmManager manager;

    public NotificationRadio1ClickListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the stored manager is passed to the static handler instead.
        SettingAlarmManager.onNotificationRadio1Clicked(manager);
    }
}
