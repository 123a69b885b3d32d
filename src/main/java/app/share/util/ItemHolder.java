/*
 * Holds one process-wide mutable list of MediaItem objects behind a constant instance.
 */
package app.share.util;

import java.util.ArrayList;
import java.util.List;

/**
 * singleton holder
 */
public class ItemHolder {
    // 静态不可变
    public static final ItemHolder shared = new ItemHolder();
    public List<MediaItem> list = new ArrayList<>();
}
