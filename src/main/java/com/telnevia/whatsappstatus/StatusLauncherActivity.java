/*
 * Activity that inflates its layout and, on first creation, adds a StoryFragmentV2 to the
 * container view.
 */
package com.telnevia.whatsappstatus;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.ui.dashboard.base.BaseActivity;

import com.telnevia.whatsappstatus.v2.fragment.StoryFragmentV2;
import com.drasator.sharenow.R;

public class StatusLauncherActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_setting);
        // Only on first creation: after a recreation the FragmentManager restores the fragment it
        // already holds, and adding again would stack a second copy.
        if (savedInstanceState == null)
        {
            StoryFragmentV2 storyFragment=new StoryFragmentV2();
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container,storyFragment);
            transaction.commit();
        }
    }
}
