/*
 * Describes one item for transfer, with path, display name, mime type, priority and selection
 * flag. Equality and hashing both use path and name joined into one string, so the two agree in
 * hashed collections.
 */
package app.net;

public class TransferItem {
    public String path;
    public String name = "";

    public String mimeType;
    public int priority = 5;
    public boolean selected;

    public TransferItem() {
    }

    @Override
    public boolean equals(Object obj) {
        TransferItem otherItem = ((TransferItem) obj);
        return (path + name).equals(otherItem.path + otherItem.name);
    }

    /**
     * The hash uses path + name, concatenated, to agree with equals.
     */
    @Override
    public int hashCode() {
        return (path + name).hashCode();
    }

    public void setName(String name) {
    }

    public TransferItem(String name, String id, String path, boolean isPlayStore) {
        this.name = name;
        this.path = path;
    }
}
