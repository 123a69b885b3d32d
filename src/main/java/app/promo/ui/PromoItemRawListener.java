package app.promo.ui;

import android.view.View;

import app.promo.model.PromoItem;

/**
 * Click-listener for a promo item. Forwards to the action handler with
 * the item's URL / deep-link without checking it for null first.
 */
public class PromoItemRawListener implements View.OnClickListener {
    public final PromoItemHolder holder;
    public final PromoItem item;

    public PromoItemRawListener(
            PromoItemHolder holder, PromoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.type must be non-null, since equalsIgnoreCase is called on it.
        if (item.type.equalsIgnoreCase("URL")) {
            // A null clickUrl reaches openUrl, which ignores null or empty input.
            PromoItemHolder.getActionHandler(holder)
                    .openUrl(
                            PromoItemHolder.getContext(holder),
                            item.clickUrl
                    );
        } else if (item.type.equalsIgnoreCase("DEEPLINK")) {
            // A null pageId is forwarded unchanged.
            PromoItemHolder.getActionHandler(holder)
                    .openDeepLink(
                            PromoItemHolder.getContext(holder),
                            item.pageId
                    );
        }
    }
}
