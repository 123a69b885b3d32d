package app.cleaner.base.cache.model;

/**
 * One installed app with cache to clean. checked marks it for cleaning.
 */
public class CacheItem {
    public final String packageName;
    public final String label;
    public final long cacheSize;
    public boolean checked;

    public CacheItem(String packageName, String label, long cacheSize) {
        this.packageName = packageName;
        this.label = label;
        this.cacheSize = cacheSize;
    }
}
