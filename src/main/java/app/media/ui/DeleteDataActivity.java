/*
 * Shows a two-button prompt that launch starts for a result with request code 1018. Users who are
 * not subscribed also see the ads area, with a native ad view added to it. Cancel is handled by
 * FinishClickListener and delete by ConfirmClickListener.
 */
package app.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.AppState;
import app.engine.AdManager;
import app.resources.IdRes;
import app.resources.LayoutRes;

public class DeleteDataActivity extends BaseActivity {

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, DeleteDataActivity.class);
		// The caller's onActivityResult receives 1018 as the request code, so it must check for
		// that value.
		activity.startActivityForResult(intent, 1018);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.prompt_for_data_delete);
		
		RelativeLayout ads_layout=(RelativeLayout)findViewById(IdRes.ads_layout);
		LinearLayout adsNativeExit=(LinearLayout)findViewById(IdRes.adsNativeExit);
		boolean appState = AppState.isSubscribed(this);
		if (!appState) {
			ads_layout.setVisibility(View.VISIBLE);

			adsNativeExit.addView(AdManager.getInstance().getNativeAdView(this));
		}

		RelativeLayout cancel = findViewById(IdRes.cancel);
		RelativeLayout delete = findViewById(IdRes.delete);
		cancel.setOnClickListener(new FinishClickListener(this));
		delete.setOnClickListener(new ConfirmClickListener(this));
	}

}
