/*
 * List entry whose identity is itemId alone: equals and hashCode ignore title, subtitle and extra,
 * so same-id entries collide in sets and maps; a null title becomes empty.
 */
package app.share.util;

public class FileItem {
    public String title;
    public int extra;
    public int itemId;
    public String subtitle = null;

    public FileItem(int itemId, String title, String subtitle, boolean addDirectory) {
        this.itemId = itemId;
        this.title = (title != null ? title : "");
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof FileItem) && itemId == ((FileItem) o).itemId;
    }

    @Override
    public int hashCode() {
        return itemId;
    }

}
