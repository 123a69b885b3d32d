/*
 * Click handler for one notification interval radio button. It keeps the SettingAlarmManager it
 * was built with and hands every click to that class's static handler for the second button.
 */
package app.ui.dashboard;

import android.view.View;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Notification radio 2: stores interval choice 1 and reschedules the alarm.
 */
public class NotificationRadio2ClickListener implements View.OnClickListener {

    public final SettingAlarmManager manager;

    public NotificationRadio2ClickListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the stored manager is passed to the static handler instead.
        SettingAlarmManager.onNotificationRadio2Clicked(manager);
    }
}
