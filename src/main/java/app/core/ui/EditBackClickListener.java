package app.core.ui;

import android.view.KeyEvent;
import android.view.View;

import com.telnevia.activity.EditImageActivity;

/** The back arrow of the image editor does what the Back key does there. */
public class EditBackClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public EditBackClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
