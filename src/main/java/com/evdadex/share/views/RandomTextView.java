package com.evdadex.share.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdadex.share.activity.SenderDeviceActivity;

import app.media.ui.RandomTextListener;
import app.net.TransferItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The sender's radar: the names of the receivers found so far (a hotspot's network name when it
 * has none), spread over the view. Each name keeps its place, which is drawn from its hash, and a
 * tap on it picks that device on the sender screen.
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
        for (final TransferItem device : devices) {
            String name = TextUtils.isEmpty(device.name) ? device.path : device.name;
            Random random = new Random(String.valueOf(name).hashCode());
            TextView label = new TextView(getContext());
            label.setText(name);
            label.setTextColor(Color.WHITE);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener instanceof RandomTextListener) {
                        SenderDeviceActivity.accessOnDeviceClick(((RandomTextListener) listener).activity, device);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = (int) (random.nextFloat() * Math.max(0, getWidth() - 200));
            params.topMargin = (int) (random.nextFloat() * Math.max(0, getHeight() - 80));
            addView(label, params);
        }
    }
}
