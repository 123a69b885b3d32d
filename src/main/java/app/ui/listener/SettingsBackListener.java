/*
 * Back-icon handler for SettingActivity. ButterKnife's debouncing base receives the click and
 * calls doClick, which calls the activity's setBack.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.telnevia.activity.SettingActivity;
import com.telnevia.activity.SettingActivity_ViewBinding;

/** The back icon of the downloader's settings. */
public class SettingsBackListener extends DebouncingOnClickListener {

    public final SettingActivity target;

    /**
     * The binding argument is accepted but not kept; only the target activity is stored.
     */
    public SettingsBackListener(SettingActivity_ViewBinding binding, SettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.setBack();
    }
}
