/*
 * Click handler that, on each click, registers its layout with the shared static native ad kept in
 * StartAppProvider.
 */
package app.ads2;

import android.view.View;
import android.widget.LinearLayout;

public class LayoutClickListener implements View.OnClickListener {

    public final LinearLayout layout;

    public LayoutClickListener(StartAppViewBuilder outer, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        StartAppProvider.nativeAd.registerViewForInteraction(layout);
    }
}
