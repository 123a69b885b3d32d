package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drasator.sharenow.R;
import com.telnevia.DashboardActivity;

import app.engine.AdManager;

/**
 * Base of the downloader's screens: sets the layout the subclass names, shows messages for its
 * fragments and places the ad slots.
 */
public abstract class ActivityCallback extends AppCompatActivity {

    /** The layout this screen shows. */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Puts the screen back to rest after a request: the keyboard is hidden. */
    public void refreshActivity() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Back to the downloader's home screen. */
    public void navigateHome() {
        startActivity(new Intent(this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /** Colours the status bar like the screen's header. */
    public void setupPage() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public void addBannerAd(LinearLayout container) {
        if (container != null) {
            container.addView(AdManager.getInstance().getBannerView(this));
        }
    }

    public void addAdsLayout(LinearLayout container) {
        if (container != null) {
            container.addView(AdManager.getInstance().getNativeAdView(this));
        }
    }
}
