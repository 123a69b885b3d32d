package app.ui.listeners;

import android.view.View;
import app.util.StringUtils;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.cachecleaner.CleanerActivity;

/**
 * The cache-cleaner row shown from Android 8 on (subscribers): opens the cache cleaner.
 */
public class MainCacheShortcutListener implements View.OnClickListener {

    public final MainActivityV2 activity;

    public MainCacheShortcutListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtils.startActivity(activity, CleanerActivity.class);
    }
}
