/*
 * Keeps one shared, mutable list of GameProvider entries. The static instance and getInstance()
 * return the same object.
 */
package app.ads;

import java.util.ArrayList;

public class GameProviderCache {
    public final static GameProviderCache instance = new GameProviderCache();

    public static GameProviderCache getInstance() {
        return GameProviderCache.instance;
    }

    public ArrayList<GameProvider> providers = new ArrayList<>();
}
