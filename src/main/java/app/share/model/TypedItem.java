/*
 * Base for the share models, giving each instance a type that starts at 10.
 */
package app.share.model;

public class TypedItem {
    public int type = 10;

    public int getType() {
        return type;
    }
}
