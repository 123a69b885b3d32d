package app.ads2;

import app.promo.PromoActionHandler;

/**
 * The promo dialog's callback on its action handler: gives the click listeners the popup (its
 * context, icons and action handler).
 */
public class PromoPopupHolder implements PromoActionHandler.ActionCallback {

    public final PromoPopup popup;

    public PromoPopupHolder(PromoPopup popup) {
        this.popup = popup;
    }
}
