package in.ishankhanna.tinglingsquares;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the tinglingsquares library's busy indicator (in.ishankhanna.tinglingsquares): a
 * 3x3 grid of squares in which one square at a time lights up, round and round, once started.
 */
public class TinglingSquaresView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The lit square, -1 until start. */
    private int lit = -1;

    public TinglingSquaresView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts lighting the squares after delayMs.
     */
    public void start(int delayMs) {
        lit = 0;
        postInvalidateDelayed(delayMs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(i == lit ? Color.WHITE : 0x66FFFFFF);
            float left = (i % 3) * side, top = (i / 3) * side;
            canvas.drawRect(left + 2, top + 2, left + side - 2, top + side - 2, paint);
        }
        if (lit >= 0) {
            lit = (lit + 1) % 9;
            postInvalidateDelayed(120);
        }
    }
}
