package app.share;

import com.drasator.sharenow.R;

/**
 * Menu ids read by the share screens.
 */
public final class MenuRes {

    public static final int menu_search = R.menu.menu_search;

    private MenuRes() {
    }
}
