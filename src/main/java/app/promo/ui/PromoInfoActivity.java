package app.promo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.push.res.IdResources;
import app.push.res.LayoutResources;

/**
 * Info screen for a promo campaign — header + body copy with a single
 * "complete" button. Headline / body are passed in via {@code _header} /
 * {@code _footer} extras on the launching intent. Tapping {@code complete}
 * delegates to {@link CompleteClickListener}.
 */
public class PromoInfoActivity extends Activity {

    public TextView tv1;

    public TextView tv2;

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        // The layout must contain tv1, tv2 and complete, or the calls below act on null views.
        setContentView(LayoutResources.adinfocampaign);
        this.tv1 = findViewById(IdResources.tv1);
        this.tv2 = findViewById(IdResources.tv2);

        Intent i = getIntent();
        // A missing extra yields null.
        String h = i.getStringExtra("_header");
        String f = i.getStringExtra("_footer");

        // TextView treats null text as empty.
        this.tv1.setText(h);
        this.tv2.setText(f);

        // The listener gets this activity.
        findViewById(IdResources.complete)
                .setOnClickListener(new CompleteClickListener(this));
    }
}
