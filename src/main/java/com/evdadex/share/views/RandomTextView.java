package com.evdadex.share.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.net.TransferItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The sender's radar: the names of the receivers found so far, spread over the view. Each name
 * keeps its place, which is drawn from its hash.
 */
public class RandomTextView extends FrameLayout {

    /** Set by the screen that shows the radar. */
    public interface Listener {
    }

    public final List<TransferItem> devices = new ArrayList<>();
    public Listener listener;
    public int mode;

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnRippleViewClickListener(Listener listener) {
        this.listener = listener;
    }

    /** Adds a device once; a device already shown is kept. */
    public void addDevice(TransferItem device) {
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    public void clear() {
        devices.clear();
    }

    /** Redraws one label per device. */
    public void show() {
        removeAllViews();
        for (TransferItem device : devices) {
            Random random = new Random(device.name.hashCode());
            TextView label = new TextView(getContext());
            label.setText(device.name);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = (int) (random.nextFloat() * Math.max(0, getWidth() - 200));
            params.topMargin = (int) (random.nextFloat() * Math.max(0, getHeight() - 80));
            addView(label, params);
        }
    }
}
