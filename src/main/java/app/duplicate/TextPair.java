/*
 * Holds a count text and a suffix that toString joins, so "12" and "MB" give "12MB"; a null field
 * prints as "null".
 */
package app.duplicate;

public class TextPair {
	public String count;
    public String suffix;

    public TextPair(String count, String suffix) {
        this.count = count;
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return ""+ count + suffix;
    }
}
