/*
 * Stores the picked end time each time the time picker changes, under "_end_time_", the key that
 * DndPreferences.getEndTime reads with default "06:00".
 */
package app.dnd;

import android.widget.TimePicker;

import com.drasator.sharenow.notification.DNDActivity;

/**
 * @purpose (Listener for end time changes)
 */
public class DndEndTimeListener implements TimePicker.OnTimeChangedListener {

    public final DNDActivity activity;

    public DndEndTimeListener(DNDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        System.out.println("147 inside endPicker " + hourOfDay + " " + minute);
        String strhrofday, strminute;
        // Pads single digits so that 7:05 becomes "07:05", which keeps every stored value in
        // five-character "HH:mm" form.
        strhrofday = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
        strminute = (minute < 10) ? "0" + minute : "" + minute;
        DndPreferences preferences = DNDActivity.getPreference(activity);
        preferences.editor.putString("_end_time_", strhrofday + ":" + strminute);
        preferences.editor.commit();
    }
}
