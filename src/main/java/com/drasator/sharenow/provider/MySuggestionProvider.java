/*
 * Keeps recent search queries as suggestions under AUTHORITY; MODE also stores a second text line
 * with each query.
 */
package com.drasator.sharenow.provider;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY = "com.drasator.sharenow.MySuggestionProvider";
    public static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

}
