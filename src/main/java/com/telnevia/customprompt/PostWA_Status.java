package com.telnevia.customprompt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drasator.sharenow.R;
import com.telnevia.whatsappstatus.helper.Custum_Dialog_Pick_From;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.util.media.MediaUtils;
import app.prompt.PostWaStatusCancelListener;
import app.prompt.PostWaStatusCloseListener;
import app.prompt.PostWaStatusSubmitListener;
import app.status.core.helper.PickSource;
import app.status.core.helper.ResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Repost prompt. The "path" extra (or a pick from the gallery or camera, chosen by tapping the
 * preview) is the status to post; Submit sends it to WhatsApp, or with nothing chosen opens
 * WhatsApp to post there.
 */
public class PostWA_Status extends AppCompatActivity {

    private static final int PICK_GALLERY = 1;
    private static final int PICK_CAMERA = 2;

    /** File path or content Uri of the status to post; null when none is chosen. */
    public String selectedStatus;
    public ImageView preview;

    public static String getSelectedStatus(PostWA_Status prompt) {
        return prompt.selectedStatus;
    }

    /** Keeps the chosen status and hands it to WhatsApp. */
    public static void setSelectedStatus(PostWA_Status prompt, String status) {
        prompt.selectedStatus = status;
        Uri uri = status.contains("://") ? Uri.parse(status) : Uri.fromFile(new File(status));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.setType(MediaUtils.hasExtension(new File(status), ".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            prompt.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            prompt.showMessage("WhatsApp is not installed");
        }
    }

    /** Nothing chosen: opens WhatsApp so the status can be made there. */
    public static void uploadStatus(PostWA_Status prompt) {
        Intent launch = prompt.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (launch == null) {
            prompt.showMessage("WhatsApp is not installed");
        } else {
            prompt.startActivity(launch);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_post_status);
        preview = findViewById(R.id.post_preview);
        selectedStatus = getIntent().getStringExtra("path");
        if (selectedStatus != null) preview.setImageURI(Uri.fromFile(new File(selectedStatus)));
        preview.setOnClickListener(v -> startActivity(new Intent(this, Custum_Dialog_Pick_From.class)));
        findViewById(R.id.post_submit).setOnClickListener(new PostWaStatusSubmitListener(this));
        findViewById(R.id.post_cancel).setOnClickListener(new PostWaStatusCancelListener(this));
        findViewById(R.id.post_close).setOnClickListener(new PostWaStatusCloseListener(this));
        EventBus.getDefault().register(this);
    }

    /** The pick prompt's choice: opens the gallery or the camera. */
    @Subscribe
    public void onResultEvent(ResultEvent event) {
        if (event.source == PickSource.GALLERY) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_GALLERY);
        } else if (event.source == PickSource.CAMERA) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_GALLERY && data.getData() != null) {
            selectedStatus = data.getData().toString();
            preview.setImageURI(data.getData());
        } else if (requestCode == PICK_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // The camera's preview bitmap is kept as a file so it can be posted.
            File photo = new File(getExternalCacheDir(), "status_camera.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                selectedStatus = photo.getAbsolutePath();
                preview.setImageURI(Uri.fromFile(photo));
            } catch (IOException e) {
                showMessage("Photo could not be kept");
            }
        }
    }

    public void showMessage(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
