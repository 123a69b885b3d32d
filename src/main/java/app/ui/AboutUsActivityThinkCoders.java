/*
 * Shows an about screen whose toolbar acts as the action bar, with an up arrow that closes the
 * screen. onCreate inflates the layout, wires the logo to a TopAppLogoClickListener and points
 * four link rows at one shared ThinkCodersLinkClickListener, which is built when the activity
 * object is constructed.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.generated.IdResources;
import app.resources.generated.LayoutResources;
import app.listeners.TopAppLogoClickListener;
import app.listeners.ThinkCodersLinkClickListener;

public class AboutUsActivityThinkCoders extends AppCompatActivity
{
    public int section=0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_about_us_thinkcoders);

        Toolbar toolbar=(Toolbar)findViewById(IdResources.mToolBar);
        setSupportActionBar(toolbar);

        // The action bar is configured only when setSupportActionBar left one in place; its title
        // reads "Back" beside the up arrow.
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setTitle("Back");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        findViewById(IdResources.logo).setOnClickListener(new TopAppLogoClickListener(this));

        RelativeLayout rlWebSite=(RelativeLayout)findViewById(IdResources.rl_website);
        RelativeLayout rlSocial=(RelativeLayout)findViewById(IdResources.rl_our_apps);
        RelativeLayout rlTnc=(RelativeLayout)findViewById(IdResources.rl_terms_of_service);
        RelativeLayout rlPandc=(RelativeLayout)findViewById(IdResources.rl_privacy_policy);

        // All four rows share one listener instance. The field is initialised during construction,
        // before onCreate runs, so it is already set here even though it is declared further down.
        rlWebSite.setOnClickListener(linkClickListener);
        rlSocial.setOnClickListener(linkClickListener);
        rlTnc.setOnClickListener(linkClickListener);
        rlPandc.setOnClickListener(linkClickListener);

    }

    public View.OnClickListener linkClickListener = new ThinkCodersLinkClickListener(this);


    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow reports android.R.id.home, and finishing returns to the previous screen;
        // the item still goes on to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
