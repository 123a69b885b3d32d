/*
 * Turns a tap on a promo item into an action: onClick matches the item's type ignoring case and
 * hands the holder's action handler the holder's context plus the click url or page id.
 */
package app.promo.ui;

import android.view.View;

import app.promo.model.PromoItem;

/**
 * Click-listener for a promo item. Same disposition as
 * {@link PromoItemRawListener} — forwards the URL / deep-link without
 * checking it for null first.
 */
public class PromoItemFallbackListener implements View.OnClickListener {
    public final PromoItemHolder holder;
    public final PromoItem item;

    public PromoItemFallbackListener(
            PromoItemHolder holder, PromoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.type.equalsIgnoreCase("URL")) {
            PromoItemHolder.getActionHandler(holder)
                    .openUrl(
                            PromoItemHolder.getContext(holder),
                            item.clickUrl
                    );
        } else if (item.type.equalsIgnoreCase("DEEPLINK")) {
            PromoItemHolder.getActionHandler(holder)
                    .openDeepLink(
                            PromoItemHolder.getContext(holder),
                            item.pageId
                    );
        }
    }
}
