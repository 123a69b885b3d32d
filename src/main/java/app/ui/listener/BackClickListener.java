/*
 * Back-arrow handler for FileInformationActivity. ButterKnife's debouncing base receives the click
 * and calls doClick, which asks the activity to go back through setBack.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.telnevia.activity.FileInformationActivity;
import com.telnevia.activity.FileInformationActivity_ViewBinding;

/** The back arrow of the file information screen. */
public class BackClickListener extends DebouncingOnClickListener {

    public final FileInformationActivity target;

    /**
     * The binding argument is accepted but not kept; only the target activity is stored.
     */
    public BackClickListener(FileInformationActivity_ViewBinding binding, FileInformationActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.setBack();
    }
}
