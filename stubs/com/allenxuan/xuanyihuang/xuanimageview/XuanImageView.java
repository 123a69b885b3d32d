// Stand-in for the xuanimageview library (com.allenxuan.xuanyihuang.xuanimageview), which is not
// served here. An ImageView that zooms in on a double tap; only the members the app calls.
package com.allenxuan.xuanyihuang.xuanimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class XuanImageView extends ImageView {

    private static final float ZOOM = 2f;
    private final GestureDetector detector;
    private final Runnable zoomOut = () -> setZoom(1f);
    private int doubleTapScaleRunnableDelay = 0;

    public XuanImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XuanImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms in around the tap, or back out when already zoomed.
                removeCallbacks(zoomOut);
                if (getScaleX() > 1f) {
                    setZoom(1f);
                } else {
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    setZoom(ZOOM);
                    if (doubleTapScaleRunnableDelay > 0) postDelayed(zoomOut, doubleTapScaleRunnableDelay);
                }
                return true;
            }
        });
    }

    /** How long, in milliseconds, a double-tap zoom lasts before it zooms back out (0 = until tapped). */
    public void setDoubleTapScaleRunnableDelay(int delay) {
        doubleTapScaleRunnableDelay = delay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    private void setZoom(float zoom) {
        setScaleX(zoom);
        setScaleY(zoom);
    }
}
