/*
 * Shows a prompt with a dialog ad and a header text from the dialogtext extra; the OK button acts
 * on the extras, and the cross and remove-ads buttons only close the dialog. OK can delete the
 * file at pathdel and then either post a sticky ResultEvent with id 111111, which
 * EditImageActivity answers by finishing, or open the gallery or dashboard screen. With no path it
 * posts a sticky event with id 154567. Sticky posts stay in EventBus, so a subscriber registered
 * later still receives them.
 */
package com.telnevia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.engine.AdManager;

import com.telnevia.DashboardActivity;
import com.telnevia.whatsappstatus.activity.OwnGallary;
import com.drasator.sharenow.R;

import app.core.model.event.ResultEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ShowAdsDialog extends Activity {
    public String deletePath;
    public boolean fromHomeShare, fromGallery;
    public boolean fromInstaPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        LinearLayout dialogAds = (LinearLayout) findViewById(R.id.dialog_ads);
        TextView promtHeaderText = (TextView) findViewById(R.id.text_prompt_header);
        ImageView crossImage = (ImageView) findViewById(R.id.cross_image);
        Button removeAds = (Button) findViewById(R.id.remove_Ads);
        Button okBtn = (Button) findViewById(R.id.ok_btn);
        dialogAds.addView(AdManager.getInstance().getDialogAdView(this));

        Intent intent = getIntent();
        // Without an intent, all flags stay false and deletePath stays null, so OK only posts the
        // 154567 event.
        if(intent!=null){
            String dialogText = intent.getStringExtra("dialogtext");
            deletePath = intent.getStringExtra("pathdel");
            fromHomeShare = intent.getBooleanExtra("home_sharelongclik", false);
            fromGallery = intent.getBooleanExtra("boolean_status_gallery", false);
            fromInstaPage = intent.getBooleanExtra("from_insta_page", false);
            System.out.println("from_insta_page ShowAdsDialog.onCreat " + fromInstaPage);
            promtHeaderText.setText(dialogText);
        }

        okBtn.setOnClickListener(v -> {
            // This post does not depend on the branches below, so a home-share launch with no path
            // posts 154577 and then 154567.
            if(fromHomeShare){
                EventBus.getDefault().postSticky(new ResultEvent(154577L));
            }
            if(deletePath!=null) {
                File deleteFile = new File(deletePath);
                // The result of delete is ignored, so the toast shows even when nothing was
                // removed.
                deleteFile.delete();
                Toast.makeText(ShowAdsDialog.this, getResources().getString(R.string.image_delete), Toast.LENGTH_SHORT).show();


                // fromInstaPage is checked before fromGallery, so when both are true only the
                // sticky 111111 event is posted and no screen is opened.
                if(fromInstaPage){
                    EventBus.getDefault().postSticky(new ResultEvent(111111L));
                    finish();

                }else if(fromGallery){
                    Intent intent1 = new Intent(ShowAdsDialog.this, OwnGallary.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    finish();
                }else {
                    Intent intent1 = new Intent(ShowAdsDialog.this, DashboardActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    finish();
                }
            }else {
                EventBus.getDefault().postSticky(new ResultEvent(154567L));

            }

            // Closes the dialog on every OK path, including those that started a new screen.
            finish();
        });
        crossImage.setOnClickListener(v -> {
            finish();
        });

        removeAds.setOnClickListener(v -> {
            finish();
        });



    }
}
