package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drasator.sharenow.activity.MainActivityV2;

/**
 * The older dashboard's drawer toggle. When the drawer closes after a menu item was chosen, an
 * interstitial may show and the choice is cleared.
 */
public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivityV2 main;

    public MainDrawerToggle(MainActivityV2 main, MainActivityV2 activity, DrawerLayout drawerLayout, Toolbar toolbar,
                            int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.main = main;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (main.selectedNavId != 0) {
            MainActivityV2.setNavIdAndClose(main, main.selectedNavId);
        }
    }
}
