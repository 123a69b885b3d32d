/*
 * Shows an image file passed in the edit_image extra, wires rotate, share, delete and back buttons
 * to listener objects, and on the back key saves a snapshot of the edited layout as a new file
 * whose name keeps the source's suffix. onCreate reads the extras and resets the delete flags in
 * AppPrefs. saveEditedImage fills the file and savedPath fields, which onKeyDown then uses to
 * replace the stored share path and remove the old file. EventBus registration runs from onStart
 * to onStop, so the sticky ResultEvent with id 111111 can close the screen.
 */
package com.telnevia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.ads.AppState;
import app.analytics.Analytics;
import app.engine.AdManager;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;

import app.ui.listener.ActivityCallback;
import app.ui.listener.MediaScanListener;
import app.ui.listener.RotateClickListener;
import app.ui.listener.ShareClickListener;
import app.ui.listener.DeleteClickListener;
import app.core.ui.EditBackClickListener;
import app.ui.listener.PermissionCancelListener;
import app.ui.listener.PermissionSettingsListener;
import app.prefs.AppPrefs;
import app.core.model.event.ResultEvent;
import app.core.model.media.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditImageActivity extends ActivityCallback {
    public ImageView   back_arrow;
    public ImageView   editImage;
    public RelativeLayout editLayout;
    /**
     * Absolute path of the source image, read from the edit_image extra; both the Picasso load and
     * saveEditedImage need it set.
     */
    public String data;

    public LinearLayout adsbanner;
    public AppPrefs preference;

    public LinearLayout rotateButton;
    public LinearLayout shareButton;
    public LinearLayout deleteButton;

    public Animation animation;

    /**
     * Read and cleared in onKeyDown; together with imageChanged it picks which save branch runs.
     */
    public boolean rotated = false;
    public boolean imageChanged = false;
    public boolean autoMode = false;
    public boolean fromInsta = false;
    public boolean autoBackground;
    /**
     * Target of the last saveEditedImage call, with savedPath holding its absolute path; both stay
     * null until that call runs.
     */
    public File file;
    public String savedPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        editImage = (ImageView) findViewById(R.id.edit_image);
        back_arrow = (ImageView) findViewById(R.id.back_arrow);
        editLayout = (RelativeLayout) findViewById(R.id.relativeeditimage);

        adsbanner = findViewById(R.id.adsbanner);
        // A value of "1", compared ignoring case, picks the regular banner view; any other value
        // picks the alternate one.
        if(AppState.exitPromptText.equalsIgnoreCase("1")){
            adsbanner.addView(AdManager.getInstance().getBannerView(this));
        }else {adsbanner.addView(AdManager.getInstance().getAlternateBannerView(this));}

        autoBackground = false;


        preference = new AppPrefs(this);
        // delete_boolean starts false on each entry; onKeyDown sets it true only after it removes
        // the old shared file.
        preference.editor.putBoolean("delete_boolean", false);
        preference.editor.commit();
        preference.setDeleteBooleanShare(false);

        Intent intent = getIntent();
        // newIntent never sets boolean_auto, so launches built by that helper leave autoMode
        // false.
        autoMode = intent.getBooleanExtra("boolean_auto", false);
        System.out.println("imageedit boolean auto " + autoMode);

        Bundle bundle = intent.getExtras();
        // Without extras, data stays null; saveEditedImage requires it to be set.
        if (bundle != null) {
            data = bundle.getString("edit_image");
            autoBackground = intent.getExtras().getBoolean("boolean_auto_bg");
            System.out.println("my loggg herere 1234512345 " + autoBackground);
            String fromScreen = intent.getStringExtra("from_page");
            fromInsta = intent.getBooleanExtra("from_insta_page", false);
            // The auto background flag is copied into auto_download_launch and overwrites its
            // earlier value.
            preference.editor.putBoolean("auto_download_launch", autoBackground);
            preference.editor.commit();
            Picasso.get().load(Uri.parse("file://" + data)).into(editImage);
        }

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.edit_page_button_anim);
        rotateButton = findViewById(R.id.rotate_button);
        rotateButton.setOnClickListener(new RotateClickListener(this));

        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener(this));



        deleteButton = findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        back_arrow.setOnClickListener(new EditBackClickListener(this));
    }


    /**
     * Writes the drawing cache of editLayout as a PNG into a folder under external storage. The
     * name is the current time in milliseconds followed by the source's suffix: at 1000 ms, a
     * source ending fb.jpg gives 1000fb.jpg. The path is returned and stored in savedPath even
     * when the storage permission is missing. In that case the file is not written, the permission
     * is requested instead, and a later call must repeat the save.
     */
    public final String saveEditedImage() {
        String img_path = null;
        // data must end with one of these five suffixes, or img_path stays null. The checks run in
        // this order, so the first match wins.
        if(data.endsWith("insta.jpg")){

            img_path = System.currentTimeMillis()+"insta.jpg";
        }else  if(data.endsWith("fb.jpg")){
            img_path = System.currentTimeMillis()+"fb.jpg";
        }else  if(data.endsWith("tum.jpg")){
            img_path = System.currentTimeMillis()+"tum.jpg";
        }else  if(data.endsWith("like.jpg")){
            img_path = System.currentTimeMillis()+"like.jpg";
        }else  if(data.endsWith("pin.jpg")){
            img_path = System.currentTimeMillis()+"pin.jpg";
        }

        System.out.println("my checked path name "+data);
        FileOutputStream fileOutputStream = null;
        // Both branches build the same file path; they differ only in how the folder gets created.
        File file_dj_path = new File(Environment.getExternalStorageDirectory(), "/Video Downloader");
        System.out.println("edit save file path 1 "+ file_dj_path);

        if (file_dj_path.exists()) {
            file = new File(file_dj_path, img_path);
            savedPath = file.getAbsolutePath();
            System.out.println("edit save file path 2 "+ savedPath);
            file.getParentFile().mkdirs();
        }
        else {
            file_dj_path.mkdir();
            file = new File(file_dj_path, img_path);
            savedPath = file.getAbsolutePath();
            System.out.println("edit save file path 3 "+ savedPath);


        }


        // Snapshot of the edited layout is what gets written to the file
        editLayout.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(editLayout.getDrawingCache());
        System.out.println("edit save file path 4 "+ bmp);

        // Only READ_EXTERNAL_STORAGE is tested, though three permissions are requested under code
        // 12345, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 12345);


        } else {


            try {
                fileOutputStream = new FileOutputStream(file);

                // PNG is lossless, so the quality value 100 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                // The stream is closed in finally so it is released even when compress throws.
                // Failures are only printed, and the scan below still runs.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            // Scanning the new path lets the media store list the file; MediaScanListener receives
            // the result.
            MediaScannerConnection.scanFile(this, new String[]{savedPath}, null, new MediaScanListener(this));
        }
        return savedPath;
    }

    /**
     * Because delivery is sticky, an event posted before registration still arrives when onStart
     * registers.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED,
            sticky = true)
    public void onEvent(ResultEvent event) {
        // Rewriting the id to 111110 marks the sticky event as handled, so the copy EventBus keeps
        // does not finish this screen again on its next registration.
        if (event.id == 111111L) {
            event.id = 111110L;
            finish();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles only the back key and passes every other key to the superclass. It returns false in
     * all back-key cases, and only the branch where rotated is false calls finish().
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }


        // Rotated and changed: save the snapshot, then delete the file at the old share path only
        // if the new file exists. The share path moves to savedPath only if that file exists.
        if (rotated && imageChanged) {
            System.out.println("rotate images");
            saveEditedImage();
            File from = new File(preference.getSharePath());
            System.out.println("on destroy called edit image 2");
            // Analytics.deleteFile goes through the content resolver; once it reports success,
            // from.delete() also removes the file directly.
            final boolean deleted = file.exists() && Analytics.deleteFile(getContentResolver()
                    , new File(preference.getSharePath()));
            System.out.println("on destroy called edit image 3 " + deleted);
            if (deleted) {
                System.out.println("on destroy called edit image 4");
                preference.editor.putBoolean("delete_boolean", true);
                preference.editor.commit();
                from.delete();
                System.out.println("on destroy called edit image 5 " + from.isDirectory());
            }
            if (file.exists()) {
                preference.setSharePath(savedPath);
            }
            System.out.println("rotate images " + preference.getSharePath());
            preference.setDeleteBooleanShare(false);
        }else if (rotated && !imageChanged){
            saveEditedImage();
            preference.setSharePath(savedPath);
            System.out.println("rotate images " + preference.getSharePath());
            preference.setDeleteBooleanShare(false);
        }else {
            finish();
        }

        // Clearing both flags means a second back press with no new rotation takes the finish
        // branch.
        rotated = false;
        imageChanged = false;
        return false;
    }


    public void shareImage(final Activity activity, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Download this cool app from https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.editimageactivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    /**
     * Unregistering pairs with the register call in onStart. Any sticky VideoItem is also removed,
     * so it is not delivered to the next subscriber.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        VideoItem sticky = EventBus.getDefault().getStickyEvent(VideoItem.class);
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent before recreate lets onCreate read the new extras through
        // getIntent().
        setIntent(intent);
        recreate();
    }

    /**
     * The single isSlideShowMode value is written to both boolean_auto_bg and from_insta_page, so
     * autoBackground and fromInsta always match for intents built here.
     */
    public static Intent newIntent(final Context context, final boolean isSlideShowMode, String path, String fromScreen) {
        final Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra("edit_image", path);
        intent.putExtra("boolean_auto_bg", isSlideShowMode);
        intent.putExtra("from_page", fromScreen);
        intent.putExtra("from_insta_page", isSlideShowMode);

        return intent;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] strArr2) {
        super.onRequestPermissionsResult(i, strArr, strArr2);
        // Example: results [-1, 0, 0] for CAMERA, WRITE and READ still count as granted, because
        // the CAMERA entry is skipped. An empty result array counts as denied and shows a dialog
        // whose yes and no buttons are bound to PermissionSettingsListener and
        // PermissionCancelListener.
        if (i == 12345) {
            // Only the storage results are checked; CAMERA is ignored. A grant does
            // nothing here; the snapshot is written only on a later save.
            boolean storageGranted = strArr2.length > 0;
            for (int k = 0; k < strArr.length && k < strArr2.length; k++) {
                if (!Manifest.permission.CAMERA.equals(strArr[k]) && strArr2[k] != 0) {
                    storageGranted = false;
                }
            }
            if (storageGranted) {
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.permission_title));
                builder.setMessage(getResources().getString(R.string.wait_for_permission));
                builder.setPositiveButton(getResources().getString(R.string.yes),new PermissionSettingsListener(this));
                builder.setNegativeButton(getResources().getString(R.string.no), new PermissionCancelListener(this));
                builder.create().show();
            }
        }
    }
}
