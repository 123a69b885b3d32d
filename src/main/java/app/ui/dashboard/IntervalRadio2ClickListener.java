package app.ui.dashboard;

import android.view.View;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Story speed radio 2: stores choice 1, which sets how long each story is shown.
 */
public class IntervalRadio2ClickListener implements View.OnClickListener {

    public final SettingAlarmManager manager;

    public IntervalRadio2ClickListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.settings.setImageSourcePref(1);
    }
}
