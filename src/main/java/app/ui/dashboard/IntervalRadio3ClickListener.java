package app.ui.dashboard;

import android.view.View;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Story speed radio 3: stores choice 2, which sets how long each story is shown.
 */
public class IntervalRadio3ClickListener implements View.OnClickListener {

    public final SettingAlarmManager manager;

    public IntervalRadio3ClickListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.settings.setImageSourcePref(2);
    }
}
