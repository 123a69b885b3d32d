package app.promo.ui;

import android.view.View;

import app.promo.model.PromoItem;

/**
 * Click-listener for a promo item. Resolves the {@link PromoItem} type
 * (URL / DEEPLINK) and forwards to the {@code PromoActionHandler} owned
 * by the {@code PromoItemHolder}. A URL without a click url or a
 * DEEPLINK without a target page id is silently dropped.
 */
public class PromoItemClickListener implements View.OnClickListener {
    public final PromoItemHolder holder;

    public final PromoItem item;

    public PromoItemClickListener(PromoItemHolder holder, PromoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.type is dereferenced before any check, so it must not be null.
        if (item.type.equalsIgnoreCase("URL")) {
            // Only null is filtered here; an empty string passes and openUrl then drops it.
            if (item.clickUrl != null) {
                PromoItemHolder.getActionHandler(holder)
                        .openUrl(
                                PromoItemHolder.getContext(holder),
                                item.clickUrl
                        );
            }
        } else if (item.type.equalsIgnoreCase("DEEPLINK")) {
            // The page id is forwarded only when present.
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
