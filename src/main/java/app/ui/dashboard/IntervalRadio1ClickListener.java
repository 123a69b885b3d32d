package app.ui.dashboard;

import android.view.View;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Story speed radio 1: stores choice 0, which sets how long each story is shown.
 */
public class IntervalRadio1ClickListener implements View.OnClickListener {

    public final SettingAlarmManager manager;

    public IntervalRadio1ClickListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.settings.setImageSourcePref(0);
    }
}
