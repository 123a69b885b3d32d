package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler of the container InhouseAdProvider.loadInhouseAd builds: opens the provider's
 * fallbackClickUrl, where InhouseAdRendererAlt stores the link. A tap does nothing while it is
 * null or empty.
 */
public class ClickRedirectListener implements View.OnClickListener {

    public final InhouseAdProvider provider;
    public final Context context;

    public ClickRedirectListener(InhouseAdProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (provider.fallbackClickUrl != null && !provider.fallbackClickUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(provider.fallbackClickUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
