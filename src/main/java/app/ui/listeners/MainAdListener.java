package app.ui.listeners;

import android.view.View;

import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;

import app.nativeads.NativeAdLoader;

/**
 * The older dashboard's native ad slot is filled: its loading indicator goes away.
 */
public class MainAdListener implements NativeAdLoader.Listener {

    public final MainActivityV2 activity;

    public MainAdListener(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdAdded(View adView) {
        View progress = activity.findViewById(R.id.adsProgress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
