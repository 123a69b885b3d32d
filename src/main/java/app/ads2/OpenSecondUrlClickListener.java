/*
 * Click handler that opens app.ads.AppState.nativePromptKey as a URI with an ACTION_VIEW intent
 * from the stored context.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenSecondUrlClickListener implements View.OnClickListener {

    public final Context context;

    public OpenSecondUrlClickListener(PromptDialogManager outer, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The value is read at click time; if parsing or starting the activity throws, the trace
        // is printed and the click does nothing more.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.ads.AppState.nativePromptKey));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
