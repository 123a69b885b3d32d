package app.ui.dashboard.base;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the status saver screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Full screen for the story viewers; call before setContentView. */
    public void setupWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
