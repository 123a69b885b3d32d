/*
 * Saves each toggle of a checkbox as a boolean flag in the owning ReceiverShareActivity's private
 * shared preferences file, so the choice is stored as soon as the box changes.
 */
package app.media.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evdadex.share.activity.ReceiverShareActivity;

public class DataDialogCheckListener implements CompoundButton.OnCheckedChangeListener {

  /** The owning ReceiverShareActivity */
  public final ReceiverShareActivity activity;

  /**
   * Constructor
   *
   * @param activity The owning ReceiverShareActivity
   */
  public DataDialogCheckListener(ReceiverShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    SharedPreferences.Editor editor = activity.getSharedPreferences(
        "prefs_local_share", Context.MODE_PRIVATE).edit();
    editor.putBoolean("TO_SHOW_DATA_DIALOG", isChecked);
    // commit writes synchronously on the calling thread and returns only once the write is done,
    // unlike apply.
    editor.commit();
  }

}
