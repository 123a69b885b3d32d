/*
 * Shows a loading layout and then runs an AdsLoadingRunnable bound to this activity on the main
 * thread. The delay comes from the "timer" intent extra and is 2000 ms when that extra is absent.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.generated.LayoutResources;
import app.listeners.AdsLoadingRunnable;

public class AdsLoadingActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.activity_adsloading);
        Intent intent=this.getIntent();
        int timer=intent.getIntExtra("timer", 2000);
        new Handler().postDelayed(new AdsLoadingRunnable(this), timer);

    }

}
