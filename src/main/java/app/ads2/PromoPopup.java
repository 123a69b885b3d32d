/*
 * Shows a title-less dialog built from the first promo icon of PromoManager, styled by that icon's
 * text, colours and image. The constructor takes the manager's icon list, or an empty list when it
 * is null, and makes a PromoPopupHolder the action handler's callback before show() runs. Each
 * show() call creates a new dialog, and both of its buttons get listeners sharing the one action
 * handler.
 */
package app.ads2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.promo.DialogDismissListener;
import app.promo.PromoActionHandler;
import app.promo.PromoClickListener;
import app.promo.PromoManager;
import app.promo.model.PromoIcon;
import app.promo.ui.PromoItemHolder;

/**
 * The promo dialog: shows the first promo icon of {@link PromoManager} (image, header,
 * description, button text, colours). Its button opens the icon's URL or deep link
 * (PromoClickListener), its close button dismisses it (DialogDismissListener).
 */
public class PromoPopup {

    public final Context context;
    public final List<PromoIcon> icons;
    public final PromoActionHandler actionHandler;

    public PromoPopup(Context context) {
        this.context = context;
        // Substituting an empty list keeps show() from indexing null; the dialog then appears with
        // the layout's default content.
        this.icons = PromoManager.getInstance().icons != null
                ? PromoManager.getInstance().icons : new ArrayList<>();
        this.actionHandler = new PromoActionHandler(context);
        this.actionHandler.callback = new PromoPopupHolder(this);
    }

    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_promo);
        // The window layout is set after setContentView so the dialog spans the screen width and
        // wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!icons.isEmpty()) {
            PromoIcon icon = icons.get(0);
            TextView header = dialog.findViewById(R.id.promo_header);
            TextView description = dialog.findViewById(R.id.promo_description);
            Button action = dialog.findViewById(R.id.promo_action);
            header.setText(icon.headerText);
            description.setText(icon.description);
            // An empty srcText leaves the layout's own button label.
            if (!TextUtils.isEmpty(icon.srcText)) action.setText(icon.srcText);
            // A null parse result leaves the layout's colour unchanged, for the background and the
            // text alike.
            Integer bg = PromoItemHolder.parse(icon.bgColor);
            if (bg != null) dialog.findViewById(R.id.promo_root).setBackgroundColor(bg);
            Integer text = PromoItemHolder.parse(icon.textColor);
            if (text != null) {
                header.setTextColor(text);
                description.setTextColor(text);
            }
            if (!TextUtils.isEmpty(icon.src)) {
                Picasso.get().load(icon.src).into((ImageView) dialog.findViewById(R.id.promo_icon));
            }
        }
        // Both listeners are attached even when the icon list is empty.
        dialog.findViewById(R.id.promo_action).setOnClickListener(new PromoClickListener(actionHandler, dialog));
        dialog.findViewById(R.id.promo_close).setOnClickListener(new DialogDismissListener(actionHandler, dialog));
        dialog.show();
        return dialog;
    }
}
