/*
 * Declares an empty interface with no methods.
 */
package app.share.util;

public interface ScanListener {
}
