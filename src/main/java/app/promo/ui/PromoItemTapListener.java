/*
 * Turns a tap on a promo item into an action: onClick matches the item's type and passes the
 * holder's context, with the click url or page id, to the holder's action handler.
 */
package app.promo.ui;

import android.view.View;

import app.promo.model.PromoItem;

/**
 * Click-listener for a promo item. Mirrors {@link PromoItemClickListener} —
 * URL / DEEPLINK resolution, gated on a non-null click url or page id.
 */
public class PromoItemTapListener implements View.OnClickListener {
    public final PromoItemHolder holder;
    public final PromoItem item;

    public PromoItemTapListener(PromoItemHolder holder, PromoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Types are compared ignoring case, so "url" and "Url" also match; any other type falls
        // through and the tap does nothing.
        if (item.type.equalsIgnoreCase("URL")) {
            // An empty but non-null url still reaches openUrl, which then drops it.
            if (item.clickUrl != null) {
                PromoItemHolder.getActionHandler(holder)
                        .openUrl(
                                PromoItemHolder.getContext(holder),
                                item.clickUrl
                        );
            }
        } else if (item.type.equalsIgnoreCase("DEEPLINK")) {
            if (item.pageId != null) {
                PromoItemHolder.getActionHandler(holder)
                        .openDeepLink(
                                PromoItemHolder.getContext(holder),
                                item.pageId
                        );
            }
        }
    }
}
