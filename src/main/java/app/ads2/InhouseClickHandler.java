/*
 * Opens the provider's clickUrl in whatever app handles ACTION_VIEW for that URI when the ad view
 * is clicked.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class InhouseClickHandler implements View.OnClickListener {

    public final InhouseAdProvider provider;
    public final Context context;

    public InhouseClickHandler(InhouseAdProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // clickUrl is read at click time, so a link the renderer stores after loading still takes
        // effect. A null or empty value makes the click do nothing.
        if(provider.clickUrl != null && !provider.clickUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(provider.clickUrl));
            // NEW_TASK lets startActivity work even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
