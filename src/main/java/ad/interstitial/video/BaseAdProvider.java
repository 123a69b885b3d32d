package ad.interstitial.video;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the full-screen ad presenters: the main-thread handler their delayed UI steps run on.
 */
public abstract class BaseAdProvider {

    public final Handler handler = new Handler(Looper.getMainLooper());
}
