/*
 * Stores the picked start time each time the time picker changes, under "_start_time_", the key
 * that DndPreferences.getStartTime reads with default "22:00".
 */
package app.dnd;

import android.widget.TimePicker;

import com.drasator.sharenow.notification.DNDActivity;

/**
 * @purpose (Listener for start time changes)
 */
public class DndStartTimeListener implements TimePicker.OnTimeChangedListener {

    public final DNDActivity activity;

    public DndStartTimeListener(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        System.out.println("147 inside startPicker " + hourOfDay + " " + minute);
        String strhrofday, strminute;
        // Pads single digits so that 9:30 becomes "09:30", the same "HH:mm" form as the default.
        strhrofday = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
        strminute = (minute < 10) ? "0" + minute : "" + minute;
        DndPreferences preferences = DNDActivity.getPreference(activity);
        preferences.editor.putString("_start_time_", strhrofday + ":" + strminute);
        preferences.editor.commit();
    }
}
