/*
 * Presents a small untitled prompt that lets the user choose the gallery or the camera as a
 * source. Each choice is sent over the default EventBus as a ResultEvent carrying the matching
 * PickSource, so subscribers react without this activity returning a result, and the prompt then
 * closes. The cancel icon closes the prompt without posting anything.
 */
package com.telnevia.whatsappstatus.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasator.sharenow.R;

import app.status.core.AdsHelper;
import app.status.core.helper.PickSource;
import app.status.core.helper.ResultEvent;

import org.greenrobot.eventbus.EventBus;

public class Custum_Dialog_Pick_From extends Activity implements View.OnClickListener
{
    public LinearLayout pickFromGalleryLayout,pickFromCameraLayout;
    public ImageView cancelButton;

    /**
     * The gallery and camera choices post their event before finish is called, so the event is
     * sent even though the activity is closing.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.pick_from_gallery:
            {
                EventBus.getDefault().post(new ResultEvent(PickSource.GALLERY));
                finish();
                break;
            }
            case R.id.cancel_btn:
            {
                finish();
                break;
            }
            case R.id.pick_from_camera:
            {
                EventBus.getDefault().post(new ResultEvent(PickSource.CAMERA));
                finish();
                break;
            }
        }
        // This call runs for every click, so a view whose id is not listed above still closes the
        // prompt.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView; the platform throws if a
        // window feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.open_gallery_camera_custum_prompt);
        pickFromGalleryLayout = (LinearLayout) findViewById(R.id.pick_from_gallery);    
        pickFromCameraLayout = (LinearLayout) findViewById(R.id.pick_from_camera);    
        cancelButton = (ImageView) findViewById(R.id.cancel_btn);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adsbanner);
        AdsHelper.loadAds(this);


        // All three views share this activity as their listener, and onClick tells them apart by
        // view id.
        cancelButton.setOnClickListener(this);
        pickFromCameraLayout.setOnClickListener(this);
        pickFromGalleryLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
