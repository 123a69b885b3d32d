/*
 * Declares an empty public class with no fields or methods.
 */
package app.prefs;

public class PrefsPlaceholder {
}
