package app.sharing.home.listener;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drasator.sharenow.activity.MainActivity;

/**
 * The dashboard's drawer toggle. Closing the drawer clears the chosen menu item, and the app bar
 * collapses on the next resume.
 */
public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity main;

    public MainDrawerToggle(MainActivity main, MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                            int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.main = main;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        MainActivity.resetMenuState(main, main.selectedMenuId);
    }
}
