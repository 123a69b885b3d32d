/*
 * Runs the main looper in 20 ms steps until a condition holds, for tests whose results arrive from
 * background threads. After 15 seconds it fails with the given description.
 */
package com.telnevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run while background work (HTTP, AsyncTask, RxJava) finishes. */
public final class MainLooperWait {

    private MainLooperWait() {
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idleFor also moves the looper clock on by 20 ms, so delayed posts fall due. The
            // condition is checked right after, before any sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
