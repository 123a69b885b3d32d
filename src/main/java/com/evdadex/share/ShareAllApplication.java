/*
 * Initializes the Audience Network ads SDK at process start, keeps the screen width in a static
 * field for other code, and installs a StrictMode VM policy.
 */
package com.evdadex.share;

import android.os.StrictMode;

import app.EngineAppApplication;

import com.facebook.ads.AudienceNetworkAds;

public class ShareAllApplication extends EngineAppApplication {

    public static int width;

    @Override
	public void onCreate() {
		super.onCreate();
		AudienceNetworkAds.initialize(this);

		int height=getResources().getDisplayMetrics().heightPixels;
		width=getResources().getDisplayMetrics().widthPixels;
		StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
				.build();
		StrictMode.setVmPolicy(vmPolicy);
	}

}
