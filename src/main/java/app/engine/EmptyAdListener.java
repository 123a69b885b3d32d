/*
 * A Flushable whose flush does nothing; its constructor ignores the ad manager it receives.
 */
package app.engine;

import app.ads.listeners.Flushable;

public class EmptyAdListener implements Flushable {

    public EmptyAdListener(AdManager adManager) {
    }

    @Override
    public void flush() {

    }
}
