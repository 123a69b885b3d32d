/*
 * A RecyclerView holder that binds one PromoItem onto the promo_item row. The constructor saves
 * the layout's default text colours and backgrounds. bind restores those first and then applies
 * only the colours the server sent, so a recycled row does not keep the previous item's colours.
 * bind also replaces all four click listeners with new ones tied to the current item.
 */
package app.promo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.squareup.picasso.Picasso;

import app.promo.PromoActionHandler;
import app.promo.model.PromoItem;

/**
 * Row of one promo item (layout promo_item): image, header, footer and button in the server's
 * colours. Taps on the row, button, image and footer open the item's URL or deep link through the
 * action handler.
 */
public class PromoItemHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final PromoActionHandler actionHandler;
    public final ImageView image;
    public final TextView header;
    public final TextView footer;
    public final Button button;
    private final ColorStateList headerColors;
    private final ColorStateList footerColors;
    private final ColorStateList buttonColors;
    private final Drawable.ConstantState rowBg;
    private final Drawable buttonBg;

    public PromoItemHolder(View itemView, PromoActionHandler actionHandler) {
        super(itemView);
        this.context = itemView.getContext();
        this.actionHandler = actionHandler;
        image = itemView.findViewById(R.id.promo_item_image);
        header = itemView.findViewById(R.id.promo_item_header);
        footer = itemView.findViewById(R.id.promo_item_footer);
        button = itemView.findViewById(R.id.promo_item_button);
        headerColors = header.getTextColors();
        footerColors = footer.getTextColors();
        buttonColors = button.getTextColors();
        // Keeps the row background's ConstantState, not the drawable, so every bind starts from a
        // new drawable of the layout default rather than one already recoloured by
        // setBackgroundColor.
        rowBg = itemView.getBackground() == null ? null : itemView.getBackground().getConstantState();
        buttonBg = button.getBackground();
    }

    public static PromoItemHolder create(ViewGroup parent, PromoActionHandler actionHandler) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false);
        return new PromoItemHolder(view, actionHandler);
    }

    public static PromoActionHandler getActionHandler(PromoItemHolder holder) {
        return holder.actionHandler;
    }

    public static Context getContext(PromoItemHolder holder) {
        return holder.context;
    }

    public void bind(PromoItem item) {
        header.setText(item.headerText);
        footer.setText(item.footerText);
        button.setText(item.buttonText);
        // Defaults go back first, so a colour that is missing or unreadable in this item shows the
        // layout default, not the colour of the item the row showed before.
        header.setTextColor(headerColors);
        footer.setTextColor(footerColors);
        button.setTextColor(buttonColors);
        itemView.setBackground(rowBg == null ? null : rowBg.newDrawable());
        button.setBackground(buttonBg);
        // Each colour applies only when parse returns a value: "#FF0000" sets red, while null,
        // empty or unreadable text leaves the restored default.
        setBackground(itemView, item.layoutBgColor);
        setTextColor(header, item.headerTextColor);
        setTextColor(footer, item.footerTextColor);
        setTextColor(button, item.button_text_color);
        setBackground(button, item.buttonColor);
        // With no image URL, any pending Picasso load for this view is cancelled and the image
        // cleared, so a late load of the previous item cannot land in the reused row.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            Picasso.get().load(item.imageUrl).into(image);
        } else {
            Picasso.get().cancelRequest(image);
            image.setImageDrawable(null);
        }
        // New listeners on each bind, so taps act on the item shown now, not the one the row was
        // first bound to.
        itemView.setOnClickListener(new PromoItemClickListener(this, item));
        button.setOnClickListener(new PromoItemTapListener(this, item));
        image.setOnClickListener(new PromoItemRawListener(this, item));
        footer.setOnClickListener(new PromoItemFallbackListener(this, item));
    }

    private static void setTextColor(TextView view, String color) {
        Integer c = parse(color);
        if (c != null) view.setTextColor(c);
    }

    private static void setBackground(View view, String color) {
        Integer c = parse(color);
        if (c != null) view.setBackgroundColor(c);
    }

    /** A server colour such as "#FF0000", or null when missing or malformed. */
    public static Integer parse(String color) {
        if (TextUtils.isEmpty(color)) return null;
        try {
            // Surrounding spaces are trimmed first, so " #FF0000 " parses. Text Color.parseColor
            // can't read throws IllegalArgumentException, which becomes null here.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
