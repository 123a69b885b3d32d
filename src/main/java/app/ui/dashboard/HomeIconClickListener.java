package app.ui.dashboard;

import android.view.View;

import com.telnevia.whatsappstatus.SettingAlarmManager;

/**
 * Back arrow of the settings page: closes the hosting screen.
 */
public class HomeIconClickListener implements View.OnClickListener {

    public final SettingAlarmManager manager;

    public HomeIconClickListener(SettingAlarmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (manager.getActivity() != null) manager.getActivity().finish();
    }
}
