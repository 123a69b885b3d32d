package ad.sdk.impl.adview;

import android.os.Handler;

/**
 * Calls a listener's onTick at a fixed period on a handler until the listener says to stop.
 */
public class TickScheduler {

    /**
     * Receives the ticks.
     */
    public interface Listener {
        /** False ends the ticking; asked before every tick. */
        boolean shouldContinue();

        void onTick();
    }

    public final Handler handler;

    public final long periodMillis;

    public final Listener listener;

    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || !listener.shouldContinue()) {
                running = false;
                return;
            }
            listener.onTick();
            handler.postDelayed(this, periodMillis);
        }
    };

    public TickScheduler(Handler handler, long periodMillis, Listener listener) {
        this.handler = handler;
        this.periodMillis = periodMillis;
        this.listener = listener;
    }

    /**
     * Starts ticking at once; a second start while running changes nothing.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
