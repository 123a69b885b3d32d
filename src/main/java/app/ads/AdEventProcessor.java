/*
 * Keeps one shared AdEventProcessor whose process method takes an event list and leaves it
 * untouched.
 */
package app.ads;

import java.util.ArrayList;

public class AdEventProcessor {
    public static final AdEventProcessor instance = new AdEventProcessor();


    public AdEventProcessor() {
        new ArrayList<>();
    }

    // Intentionally does nothing.
    public void process(ArrayList<Object> events) {
    }


}
