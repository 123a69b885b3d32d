package app.notification;

import android.content.Context;

import core.push.ClickData;

/**
 * Acts on a tapped notification's click data.
 */
public interface ClickHandler {
    void handle(Context context, ClickData clickData);
}
