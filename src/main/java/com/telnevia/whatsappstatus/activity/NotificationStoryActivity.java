/*
 * Shows status images one at a time with their modification time and lets the user step through
 * them. It can also save the current image as a PNG under external storage, or share a re-encoded
 * JPEG copy. StatusLoader fills files, and position, first taken from the launching intent,
 * indexes into that list. Every navigation, save and share path reads position. totalCount, from
 * the intent's "latestFiles" extra, bounds forward steps and sizes the progress view. The next and
 * previous buttons call showNextStory and showPreviousStory, which restart the progress view,
 * while its onNext, onPrev and onComplete callbacks move position or finish the activity.
 */
package com.telnevia.whatsappstatus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView;
import com.drasator.sharenow.R;

import app.ui.dashboard.base.BaseActivity;
import app.ui.dashboard.base.FinishRunnable;
import app.ui.dashboard.base.ScanCompletedListener;
import app.status.core.helper.AlarmSettings;
import app.status.core.helper.StatusLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class NotificationStoryActivity extends BaseActivity implements StoriesProgressView.StoriesListener
{
    /**
     * Formats lastModified milliseconds for the date label: abbreviated month, two-digit day,
     * four-digit year, then 12-hour time with an AM/PM marker. format(Object) accepts the long as
     * a Number of milliseconds.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    /**
     * Target of the most recent save; saveStory sets it together with savedPath.
     */
    public File file;
    private boolean paused = false;
    /**
     * Assigned by NotificationStoryActivity_ViewBinding rather than by an annotation here, as is
     * btnsaved.
     */
    StoriesProgressView spv;
    /**
     * Index into files of the image on screen; it starts from the intent's "position" extra and is
     * then moved only by the navigation methods.
     */
    int position = 0;
    /**
     * Read from the intent's "latestFiles" extra. It stays 0 when the intent has no extras bundle,
     * because the NullPointerException from getExtras() is swallowed.
     */
    int totalCount;
    Button btnsaved;
    ArrayList<File> files = new ArrayList<>();

    @BindView(R.id.image)
    XuanImageView image;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.fab_save)
    ImageView fab_save;

    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;

    @BindView(R.id.fab_share)
    ImageView fab_share;

    @BindView(R.id.fab_story)
    ImageView fab_story;

    AlarmSettings prefs;
    /**
     * Absolute path of the last PNG written by saveStory; null until a save has happened.
     */
    String savedPath;

    @BindView(R.id.privious)
    ImageView privious;

    @BindView(R.id.next)
    ImageView next;

    long[] durations = new long[]{
            500L, 1000L, 1500L, 4000L, 5000L, 1000L
    };

    @Override
    public void onNext() {

        // Advances only while a later file exists and position is below totalCount. Example: with
        // three files and totalCount 3, position 1 shows index 2, and at position 2 the call does
        // nothing. position is pre-incremented inside get, so the date lookup on the next line
        // reads the same new index.
        if (totalCount > position && position < files.size() - 1) {
            try{
                System.out.println(" my counter value is here next "+ position + " " + totalCount);
                image.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(files.get(++position).getAbsolutePath());
                long fileDateTime = files.get(position).getAbsoluteFile().lastModified();
                date.setText(dateFormat.format(fileDateTime));
                image.setImageBitmap(bitmap);

            }catch (Exception e){
                System.out.println(" my counter value is here catch "+ position + " " + totalCount);
            }
        }
    }

    /**
     * Called by the progress view after its last segment; closes the viewer.
     */
    @Override
    public void onComplete() {

        System.out.println(" my counter value is here com notification case "+ position + " " + totalCount);
         image.setVisibility(View.VISIBLE);


            finish();

    }

    @Override
    protected void onDestroy() {
        // Tears down the progress view before the activity's own destruction runs.
        spv.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onPrev() {

        System.out.println(" my counter value is here pre "+ position + " " + totalCount);
        // When position is 0 (and totalCount is not below it) the call leaves everything as it is.
        // Otherwise position is pre-decremented and that file is shown; for example, position 2
        // shows index 1.
        if (position - 1 < 0 && totalCount >= position) {
            // Already at the first story.
        } else {

            image.setVisibility(View.VISIBLE);

            Bitmap bitmap = BitmapFactory.decodeFile(files.get(--position).getAbsolutePath());
            long fileDateTime = files.get(position).getAbsoluteFile().lastModified();
            date.setText(dateFormat.format(fileDateTime));
            image.setImageBitmap(bitmap);

        }
    }


    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.notification_show_case);

        // Binding must follow setContentView because the binding looks each id up in the inflated
        // layout and throws if a required one is missing.
        ButterKnife.bind(this);

        prefs = new AlarmSettings(this);
        XuanImageView imageView = new XuanImageView(this, null, 0);
        imageView.setImageResource(R.id.image);
        // Sets the XuanImageView double-tap scale runnable delay to 60000 ms, one minute.
        image.setDoubleTapScaleRunnableDelay(60000);

        ll_parent.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Returning false lets the layout's own onTouchEvent handle the event as usual.
                return false;
            }
        });

        privious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousStory();
            }

        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextStory();
            }

        });

        Intent in = getIntent();
        try {
            // getIntExtra falls back to 0 for position. A missing extras bundle makes getExtras()
            // null, and the catch then leaves totalCount at 0.
            position = in.getIntExtra("position", 0);
            boolean isNotification =          in.getExtras().getBoolean("isNotification");

            totalCount =     in.getExtras().getInt("latestFiles");
            System.out.println("my latest file size "+ totalCount);
        }catch (Exception e)
        {
        }

        btnsaved.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Opens the file from the latest save in a viewer as image/png; setDataAndType
                // replaces the data Uri passed to the constructor.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(savedPath)));
                intent.setDataAndType(Uri.fromFile(new File(savedPath)), "image/png");
                startActivity(intent);
            }
        });

        fab_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveStory();

            }
        });

        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without write permission, the tap only requests camera, write and read access
                // under request code 12345 and shares nothing; the user taps again after granting.
                if (ContextCompat.checkSelfPermission(NotificationStoryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NotificationStoryActivity.this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            12345);
                } else {
                    // Shares the file at the current position; if it no longer exists, the tap
                    // does nothing.
                    File file = files.get(position);
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        Uri bmpUri = null;
                        try {
                            Bitmap b1 = (BitmapFactory.decodeFile(file.getAbsolutePath()));
                            // The image is re-encoded into a temp JPEG and shared by its file Uri.
                            // On IOException nothing is shared.
                            bmpUri = saveTempBitmap(NotificationStoryActivity.this, b1);



                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        intent.setType("image/*");
                        startActivity(Intent.createChooser(intent, "Share with"));
                    }
                }
            }
        });

        fab_story.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same permission gate as the share button.
                if (ContextCompat.checkSelfPermission(NotificationStoryActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NotificationStoryActivity.this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            12345);
                } else {
                    File file = files.get(position);
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // Restricts the send to one app package and adds the text "file". The
                        // image goes as a temp JPEG as with the share button, and an IOException
                        // cancels the send.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_TEXT, "file");
                        Uri bmpUri = null;
                        try {
                            Bitmap b1 = (BitmapFactory.decodeFile(file.getAbsolutePath()));
                            bmpUri = saveTempBitmap(NotificationStoryActivity.this, b1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        startActivity(Intent.createChooser(intent, "Share with"));
                    }
                }
            }
        });

        System.out.println("here is the get media tiem"+ prefs.getStoryDuration());
        new StatusLoader(new StatusLoader.LoaderListener() {
            @Override
            public void onLoaded(ArrayList<File> imagesList, String[] pathList) {

                // The loaded list replaces the empty initial list, and every later index lookup
                // uses it.
                files = imagesList;
                // With no status left there is nothing to show, save or share.
                if (files.isEmpty()) {
                    finish();
                    return;
                }

                image.setVisibility(View.VISIBLE);


                if (files.size() > 0) {

                    try {
                        // position comes from the intent, so an index past the loaded list throws
                        // IndexOutOfBoundsException. That exception is only printed, and no image
                        // or date is set by this call.
                        File file = files.get(position);
                        String path = file.getAbsolutePath();
                        long fileDateTime = file.lastModified();


                        image.setImageBitmap(BitmapFactory.decodeFile(path));
                        date.setText(dateFormat.format(fileDateTime));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailed(ArrayList<File> images) {
                // Nothing to show when loading fails.
                finish();
            }
        }).load();

        // Remember whether the story image is being held down.
        image.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        paused = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        paused = false;
                        break;
                }
                // Returning false lets the zoom view still handle the touch itself.
                return false;
            }
        });
    }

    private void showNextStory()
    {
        // Steps forward while a later file exists and position does not exceed totalCount. It then
        // restarts the progress view with totalCount segments, the stored story duration and this
        // activity as listener. At the last file the viewer closes; for example, three files at
        // position 2 finish the activity.
        if (position < files.size() - 1 && totalCount >= position) {
            System.out.println(" my counter value is here onpre " + position + " " + totalCount);
            image.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeFile(files.get(++position).getAbsolutePath());
            long fileDateTime = files.get(position).getAbsoluteFile().lastModified();
            date.setText(dateFormat.format(fileDateTime));
            image.setImageBitmap(bitmap);
            spv.setStoriesCount(totalCount);
            spv.setStoryDuration(prefs.getStoryDuration());
            spv.setStoriesListener(this);
            spv.startStories();
        } else {
            finish();
        }
    }

    private void showPreviousStory()
    {
        // At index 0 the current image is shown again and the progress view restarted. Otherwise
        // position steps back one, for example from 2 to 1, before the same restart.
        if (position - 1 < 0 && totalCount >= position) {
            System.out.println(" my counter value is here onnextx " + position + " " + totalCount);
            image.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
            long fileDateTime = files.get(position).getAbsoluteFile().lastModified();
            date.setText(dateFormat.format(fileDateTime));
            image.setImageBitmap(bitmap);
            spv.setStoriesCount(totalCount);
            spv.setStoryDuration(prefs.getStoryDuration());
            spv.setStoriesListener(this);
            spv.startStories();
        } else {
            image.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeFile(files.get(--position).getAbsolutePath());
            long fileDateTime = files.get(position).getAbsoluteFile().lastModified();
            date.setText(dateFormat.format(fileDateTime));
            image.setImageBitmap(bitmap);
            spv.setStoriesCount(totalCount);
            spv.setStoryDuration(prefs.getStoryDuration());
            spv.setStoriesListener(this);
            spv.startStories();
        }
    }

    private void saveStory()
    {
        // Each save is named from the current time in milliseconds, so repeated saves normally get
        // distinct files.
        String filename = System.currentTimeMillis() + ".png";
        File status = new File(Environment.getExternalStorageDirectory(), "/" + "SHAREnow" + "/");
        // Both branches build the same path. The else branch first creates the base folder, and
        // mkdirs on the parent then creates the story subfolder, whose name ends in a space.
        if (status.exists()) {
            file = new File(status, "WhatsApp story /" + filename);
            savedPath = file.getAbsolutePath();

            file.getParentFile().mkdirs();
        } else {
            status.mkdir();
            file = new File(status, "WhatsApp story /" + filename);
            savedPath = file.getAbsolutePath();
            file.getParentFile().mkdirs();
        }

        // Decoded before the permission check. If decoding fails the bitmap is null, compress then
        // throws, and the catch shows the failure toast.
        Bitmap bitmap = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
        // Without read permission, permissions are requested and nothing is written; the user taps
        // save again once access is granted.
        if (ContextCompat.checkSelfPermission(NotificationStoryActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NotificationStoryActivity.this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    12345);
            return;
        } else {

            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(NotificationStoryActivity.this, "Story could not be saved", Toast.LENGTH_SHORT).show();
                // The finally block still closes the stream after this return.
                return;
            }
            finally
            {
                try
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // Asks the media scanner to index the new file so it appears in gallery apps;
            // ScanCompletedListener receives the scan callback.
            MediaScannerConnection.scanFile(this, new String[]{savedPath}, null, new ScanCompletedListener(this));
        }

        // Reached only after a successful write, since both the permission path and the failure
        // path return early.
        prefs.setLoading(true);
        Toast.makeText(NotificationStoryActivity.this, "Story saved on " + "gallery", Toast.LENGTH_SHORT).show();
        prefs.setCompleted(true);
        // The no-argument Handler posts to this thread's Looper, here the main thread, and
        // FinishRunnable runs 2000 ms later.
        final Handler h = new Handler();
        h.postDelayed(new FinishRunnable(this), 2000);
    }

    public Uri saveTempBitmap(Context context, Bitmap bmp) throws IOException
    {
        // Temp copies go in a dot-prefixed folder under the external storage root. mkdir creates
        // only that last level and its result is ignored, so an existing folder is fine.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        folder.mkdir();
        // createTempFile puts a unique part between prefix and suffix, so every call writes a new
        // file and older copies remain.
        File file = File.createTempFile("testwhatsapp", ".jpg", folder);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole JPEG at quality 100 is built in memory and then written in one call; the
        // returned file Uri points at that file.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] data = stream.toByteArray();
        FileOutputStream fos2 = new FileOutputStream(file);
        fos2.write(data);
        fos2.flush();
        fos2.close();
        return Uri.fromFile(file);
    }
}
