package app.share.main.media.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets one typeface on every TextView of a view tree. The font is read from the app's assets; when
 * the asset is missing the system's light sans-serif face stands in.
 */
public class FontApplier {

    public final Typeface typeface;

    public FontApplier(Context context, String assetName) {
        Typeface face;
        try {
            face = Typeface.createFromAsset(context.getAssets(), assetName);
        } catch (RuntimeException e) {
            face = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        this.typeface = face;
    }

    public void applyTo(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTo(group.getChildAt(i));
            }
        }
    }
}
