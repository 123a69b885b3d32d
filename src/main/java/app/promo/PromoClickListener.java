package app.promo;

import android.app.Dialog;
import android.view.View;

import app.ads2.DialogUtils;
import app.ads2.PromoPopupHolder;

/**
 * Click-listener for the promo dialog. Dismisses the dialog, then resolves
 * the first icon's subtype (URL / DEEPLINK) and forwards it to the shared
 * handler. When there are no icons, the fallback dialog is shown instead.
 */
public class PromoClickListener implements View.OnClickListener {

    public final PromoActionHandler handler;
    public final Dialog dialog;

    public PromoClickListener(PromoActionHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before anything else, so the dialog closes even when the click ends up opening
        // nothing.
        dialog.dismiss();

        // The cast requires the handler's callback to be a PromoPopupHolder; any other callback
        // type throws ClassCastException here.
        PromoPopupHolder c = (PromoPopupHolder) handler.callback;

        // Only the first icon decides the action; later icons never affect a click.
        if (c.popup.icons.size() > 0) {
            // The subtype match ignores case, and a subtype other than DEEPLINK or URL makes the
            // click do nothing.
            if (c.popup.icons.get(0).subtype.equalsIgnoreCase("DEEPLINK")) {
                c.popup.actionHandler.openDeepLink(
                        c.popup.context,
                        c.popup.icons.get(0).pageId
                );
            } else if (c.popup.icons.get(0).subtype.equalsIgnoreCase("URL")) {
                // Only plain http links are forwarded
                if (c.popup.icons.get(0).clickUrl != null
                        && !c.popup.icons.get(0).clickUrl.equalsIgnoreCase("")
                        && c.popup.icons.get(0).clickUrl.startsWith("http:")) {
                    // startsWith is case-sensitive, so "HTTP:" is not forwarded.
                    c.popup.actionHandler.openUrl(
                            c.popup.context,
                            c.popup.icons.get(0).clickUrl
                    );
                }
            }
        } else {
            // With no icons, the fallback dialog replaces any action.
            new DialogUtils().show(c.popup.context);
        }
    }
}
