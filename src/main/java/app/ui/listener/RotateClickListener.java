package app.ui.listener;

import android.view.View;

import com.telnevia.activity.EditImageActivity;

/**
 * Turns the shown image a quarter turn clockwise; the next Back press saves the turned image.
 */
public class RotateClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public RotateClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        activity.editImage.setRotation((activity.editImage.getRotation() + 90f) % 360f);
        activity.rotated = true;
    }
}
