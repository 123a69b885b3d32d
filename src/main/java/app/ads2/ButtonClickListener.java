/*
 * Click handler that, on each click, registers its button with the shared static native ad kept in
 * StartAppProvider.
 */
package app.ads2;

import android.view.View;
import android.widget.Button;

public class ButtonClickListener implements View.OnClickListener {

    public final Button button;

    public ButtonClickListener(StartAppViewBuilder outer, Button button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        StartAppProvider.nativeAd.registerViewForInteraction(button);
    }
}
