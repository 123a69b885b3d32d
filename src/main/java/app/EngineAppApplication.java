package app;

import android.app.Application;

import app.engine.AdManager;

/**
 * An Application that starts the ad engine (saved ads config, version check, referrer) when the
 * process starts.
 */
public class EngineAppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().init(this);
    }
}
