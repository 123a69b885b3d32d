/*
 * Drives the main status screen: up to nine circular previews of image and video statuses, plus a
 * two-column grid of every file found. onCreateView wires the header buttons, creates the two
 * preview lists and the preference helper, then starts a StatusLoader with this fragment as the
 * listener. onHelperFinished compares the file count with the count saved last time, keeps only
 * .jpg and .mp4 files for the previews, fills the circles, and installs the grid or shows the
 * empty-state text. onResume repaints the first six circles from allStatusFiles and refreshes the
 * saved-items icon from preferences.
 */
package com.telnevia.whatsappstatus.v2.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnevia.whatsappstatus.activity.OwnGallary;
import com.telnevia.whatsappstatus.activity.SettingFragmentActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;

import app.common.util.media.MediaUtils;
import app.status.core.adapter.StatusGridAdapter;
import app.status.core.helper.AlarmSettings;
import app.status.core.helper.ResultEvent;
import app.status.core.helper.StatusLoader;
import app.status.core.listener.HelperFinishedListener;
import app.status.core.ui.click.DownloadStatusClickListener;
import app.status.core.ui.click.ViewAllClickListener;
import app.status.core.ui.click.StatusClickListener1;
import app.status.core.ui.click.StatusClickListener2;
import app.status.core.ui.click.StatusClickListener3;
import app.status.core.ui.click.StatusClickListener4;
import app.status.core.ui.click.StatusClickListener5;
import app.status.core.ui.click.StatusClickListener6;
import app.status.core.ui.click.StatusClickListener7;
import app.status.core.ui.click.StatusClickListener8;
import app.status.core.ui.click.StatusClickListener9;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StoryFragmentV2 extends Fragment implements HelperFinishedListener {
    /**
     * Kept in step with statusFiles: onHelperFinished appends each kept file to both lists, so
     * index i refers to the same file in each. onResume checks this list's size but reads video
     * paths from statusFiles, which relies on that match.
     */
    public ArrayList<File> allStatusFiles;
    public ImageView downloadButton;
    public FloatingActionButton downloadStatusButton;
    public RecyclerView mRecyclerView;

    /**
     * Preview source for onHelperFinished. It is created empty in onCreateView and only appended
     * to in this class, so a second load adds its files after those of the first.
     */
    public ArrayList<File> statusFiles;
    /**
     * main_circular1 to main_circular9 are the preview circles, and circle K shows file K-1 of
     * statusFiles. None of them is looked up in onCreateView, so they must already be set when
     * their listeners are attached there.
     */
    public ImageView main_circular1;
    public ImageView main_circular2;

    public ImageView main_circular3;
    public ImageView main_circular4;
    public ImageView main_circular5;
    public ImageView main_circular6;
    public ImageView main_circular7;
    public ImageView main_circular8;
    public ImageView main_circular9;

    /**
     * Per-slot views. videoBgLayoutK is made visible when slot K holds a .mp4 file and INVISIBLE
     * otherwise. linBgLayoutK is the RelativeLayout shown alongside circle K once that slot has a
     * file.
     */
    public LinearLayout videoBgLayout1,videoBgLayout2,videoBgLayout3,videoBgLayout4,videoBgLayout5,videoBgLayout6,
                 videoBgLayout7,videoBgLayout8,videoBgLayout9;
    public RelativeLayout linBgLayout1,linBgLayout2,linBgLayout3,linBgLayout4,linBgLayout5,linBgLayout6,
            linBgLayout7,linBgLayout8,linBgLayout9;


    public TextView tv_no_status;
    public TextView tv_viewAll;
    /**
     * Supplies the preferences and editor used to remember the last status count under
     * _selected_pos and to read the dummmydownload flag in onResume.
     */
    public AlarmSettings preferenceHelper;

    // Returns the files collected for the preview circles.
    public static ArrayList getAllStatusFiles(StoryFragmentV2 fragment) {
        return fragment.allStatusFiles;
    }

    @Override
    public void onHelperFinished(ArrayList<File> rows) {
        // A null list skips everything, including the empty-state text. The count comparison runs
        // first and the new count is saved afterwards, so a reload with the same count posts
        // nothing. Example: with 4 saved and 6 found, the event is posted and 6 is stored; if 6
        // are found again, nothing is posted.
        if (rows != null) {
            // Announce when more statuses were found than on the previous load
            if (rows.size() > preferenceHelper.preferences.getInt("_selected_pos", 0)) {
                Log.d("StoryFragmentV2", "Hello onHelperFinished grather");
                EventBus.getDefault().post(new ResultEvent(7777L));
            }
            preferenceHelper.editor.putInt("_selected_pos", rows.size());
            // commit writes synchronously, so the stored count is in place before any later load
            // compares against it.
            preferenceHelper.editor.commit();
            // Previews are built only while the fragment is attached to an activity; the grid
            // further down is still set up when getActivity() returns null.
            if (rows.size() > 0 && getActivity() != null) {
                // Keeps only files whose extension is .jpg or .mp4, in their original order.
                // Example: rows [a.jpg, b.txt, c.mp4] add a.jpg and then c.mp4 to both lists,
                // which fills circles 1 and 2.
                for (int i = 0; i < rows.size(); i++) {
                    if (MediaUtils.hasExtension(rows.get(i), ".jpg")) {
                        this.statusFiles.add(rows.get(i));
                        this.allStatusFiles.add(rows.get(i));
                    }
                    if (MediaUtils.hasExtension(rows.get(i), ".mp4")) {
                        this.statusFiles.add(rows.get(i));
                        this.allStatusFiles.add(rows.get(i));
                    }
                }
                // Nine blocks with the same steps follow. Block K runs only when statusFiles holds
                // more than K-1 files, so with three files circles 1 to 3 are filled and circles 4
                // to 9 keep the visibility the layout gave them. A change to one block normally
                // belongs in all nine.
                if (statusFiles != null && statusFiles.size() > 0) {
                    main_circular1.setVisibility(View.VISIBLE);
                    linBgLayout1.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(0),".mp4")){
                        videoBgLayout1.setVisibility(View.VISIBLE);
                        // For a video, a MINI_KIND frame is extracted from the file path and set
                        // as the circle's rounded background. Picasso below is still asked to load
                        // the file itself into the circle's image.
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(0).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular1.setBackgroundDrawable(thumbDrawable);
                    }else{
                        // INVISIBLE rather than GONE keeps the overlay's space, so the slot's
                        // layout is the same for images and videos.
                        videoBgLayout1.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(0).getAbsoluteFile()).into(main_circular1);
                }
                // The second slot repeats the first block's steps on index 1; the indexes and view
                // numbers must stay paired across every block.
                if (statusFiles != null && statusFiles.size() > 1) {
                    main_circular2.setVisibility(View.VISIBLE);
                    linBgLayout2.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(1),".mp4")){
                        videoBgLayout2.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(1).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular2.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout2.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(1).getAbsoluteFile()).into(main_circular2);
                }
                if (statusFiles != null && statusFiles.size() > 2) {
                    main_circular3.setVisibility(View.VISIBLE);
                    linBgLayout3.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(2),".mp4")){
                        videoBgLayout3.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(2).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular3.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout3.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(2).getAbsoluteFile()).into(main_circular3);
                }
                if (statusFiles != null && statusFiles.size() > 3) {
                    main_circular4.setVisibility(View.VISIBLE);
                    linBgLayout4.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(3),".mp4")){
                        videoBgLayout4.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(3).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular4.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout4.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(3).getAbsoluteFile()).into(main_circular4);
                }
                // Fifth slot, reached with five or more kept files.
                if (statusFiles != null && statusFiles.size() >4) {
                    main_circular5.setVisibility(View.VISIBLE);
                    linBgLayout5.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(4),".mp4")){
                        videoBgLayout5.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(4).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular5.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout5.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(4).getAbsoluteFile()).into(main_circular5);
                }
                if (statusFiles != null && statusFiles.size() > 5) {
                    main_circular6.setVisibility(View.VISIBLE);
                    linBgLayout6.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(5),".mp4")){
                        videoBgLayout6.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(5).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular6.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout6.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(5).getAbsoluteFile()).into(main_circular6);
                }
                if (statusFiles != null && statusFiles.size() > 6) {
                    main_circular7.setVisibility(View.VISIBLE);
                    linBgLayout7.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(6),".mp4")){
                        videoBgLayout7.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(6).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular7.setBackgroundDrawable(thumbDrawable);

                    }else{
                        videoBgLayout7.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(6).getAbsoluteFile()).into(main_circular7);
                }
                if (statusFiles != null && statusFiles.size() > 7) {
                    main_circular8.setVisibility(View.VISIBLE);
                    linBgLayout8.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(7),".mp4")){
                        videoBgLayout8.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(7).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular8.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout8.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(7).getAbsoluteFile()).into(main_circular8);
                }
                // Ninth and last slot. Files beyond index 8 get no circle and appear only in the
                // grid.
                if (statusFiles != null && statusFiles.size() > 8) {
                    main_circular9.setVisibility(View.VISIBLE);
                    linBgLayout9.setVisibility(View.VISIBLE);
                    if(MediaUtils.hasExtension(statusFiles.get(8),".mp4")){
                        videoBgLayout9.setVisibility(View.VISIBLE);
                        int FLAG = MediaStore.Images.Thumbnails.MINI_KIND;
                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(statusFiles.get(8).getAbsolutePath(), FLAG);
                        RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, videoThumbnail, false);
                        main_circular9.setBackgroundDrawable(thumbDrawable);
                    }else{
                        videoBgLayout9.setVisibility(View.INVISIBLE);
                    }
                    Picasso.get().load(statusFiles.get(8).getAbsoluteFile()).into(main_circular9);
                }
            }
            // The grid is built from the unfiltered rows, so files that are neither .jpg nor .mp4
            // appear here even though they never get a circle. It uses two columns, where
            // ViewAllStories uses three.
            if (rows.size() > 0) {
                StatusGridAdapter adapter = new StatusGridAdapter(getContext(), rows);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                this.mRecyclerView.setLayoutManager(layoutManager);
                this.mRecyclerView.setAdapter(adapter);
            } else {
                // Reached when the load returned an empty list. Nothing in this class hides
                // tv_no_status again, so once shown it stays visible.
                this.tv_no_status.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The layout is inflated without attaching it to container, because a fragment returns its
     * view and the fragment manager attaches it. ButterKnife.bind runs first so that bound fields
     * exist before the lookups and listener setup below.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_whatsapp, container, false);
        ButterKnife.bind(this, view);

        // Overlays and containers are looked up by hand, and their ids pair with main_circular1 to
        // main_circular9 by number.
        videoBgLayout1 = (LinearLayout) view.findViewById(R.id.video_bg1);
        videoBgLayout2 = (LinearLayout) view.findViewById(R.id.video_bg2);
        videoBgLayout3 = (LinearLayout) view.findViewById(R.id.video_bg3);
        videoBgLayout4 = (LinearLayout) view.findViewById(R.id.video_bg4);
        videoBgLayout5 = (LinearLayout) view.findViewById(R.id.video_bg5);
        videoBgLayout6 = (LinearLayout) view.findViewById(R.id.video_bg6);
        videoBgLayout7 = (LinearLayout) view.findViewById(R.id.video_bg7);
        videoBgLayout8 = (LinearLayout) view.findViewById(R.id.video_bg8);
        videoBgLayout9 = (LinearLayout) view.findViewById(R.id.video_bg9);

        linBgLayout1 = (RelativeLayout) view.findViewById(R.id.lin_bg_1);
        linBgLayout2 = (RelativeLayout) view.findViewById(R.id.lin_bg_2);
        linBgLayout3 = (RelativeLayout) view.findViewById(R.id.lin_bg_3);
        linBgLayout4 = (RelativeLayout) view.findViewById(R.id.lin_bg_4);
        linBgLayout5 = (RelativeLayout) view.findViewById(R.id.lin_bg_5);
        linBgLayout6 = (RelativeLayout) view.findViewById(R.id.lin_bg_6);
        linBgLayout7 = (RelativeLayout) view.findViewById(R.id.lin_bg_7);
        linBgLayout8 = (RelativeLayout) view.findViewById(R.id.lin_bg_8);
        linBgLayout9 = (RelativeLayout) view.findViewById(R.id.lin_bg_9);

        ((ImageView) view.findViewById(R.id.ic_setting)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(StoryFragmentV2.this.getActivity(), SettingFragmentActivity.class));
            }
        });
        this.downloadButton = (ImageView) view.findViewById(R.id.download);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens OwnGallary; onResume switches the icon of this same button between
                // saved_active and saved_inactive.
                StoryFragmentV2.this.startActivity(new Intent(StoryFragmentV2.this.getActivity(), OwnGallary.class));
            }
        });
        this.downloadStatusButton = (FloatingActionButton) view.findViewById(R.id.download_status);
        this.downloadStatusButton.setOnClickListener(new DownloadStatusClickListener(StoryFragmentV2.this));
        // The lists and preferenceHelper are created before StatusLoader.load, because
        // onHelperFinished appends to the lists and reads preferenceHelper. Moving these lines
        // after the load would fail if the callback ran at once.
        this.statusFiles = new ArrayList();
        this.allStatusFiles = new ArrayList();
        this.preferenceHelper = new AlarmSettings(getActivity());
        this.tv_viewAll = (TextView) view.findViewById(R.id.tv_viewAll);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.adsbanner_das);
        this.tv_viewAll.setOnClickListener(new ViewAllClickListener(StoryFragmentV2.this));

        try {
            // The fragment is passed as the HelperFinishedListener, so results arrive in
            // onHelperFinished. An exception thrown synchronously by load, or by onHelperFinished
            // if it runs inside load, lands in the catch below.
            new StatusLoader(StoryFragmentV2.this).load();
        }catch (Exception e)
        {
            // a failed load leaves the list empty and shows the empty-state text
            Log.e("StoryFragmentV2", "Status load failed", e);
            this.tv_no_status.setVisibility(View.VISIBLE);
        }


        // Each circle gets its own numbered listener class, which takes the fragment itself. These
        // calls need main_circular1 to main_circular9 to be non-null, since this method never
        // assigns them.
        this.main_circular1.setOnClickListener(new StatusClickListener1(StoryFragmentV2.this));
        this.main_circular2.setOnClickListener(new StatusClickListener2(StoryFragmentV2.this));
        this.main_circular3.setOnClickListener(new StatusClickListener3(StoryFragmentV2.this));
        this.main_circular4.setOnClickListener(new StatusClickListener4(StoryFragmentV2.this));
        this.main_circular5.setOnClickListener(new StatusClickListener5(StoryFragmentV2.this));
        this.main_circular6.setOnClickListener(new StatusClickListener6(StoryFragmentV2.this));
        this.main_circular7.setOnClickListener(new StatusClickListener7(StoryFragmentV2.this));
        this.main_circular8.setOnClickListener(new StatusClickListener8(StoryFragmentV2.this));
        this.main_circular9.setOnClickListener(new StatusClickListener9(StoryFragmentV2.this));
        return view;
    }

    /**
     * Repaints the previews each time the fragment resumes, using the lists filled by earlier
     * loads; before the first load finishes the lists are empty and nothing is drawn.
     */
    public void onResume() {
        super.onResume();
        // When the dummmydownload flag is true the saved_active drawable is used; when it is false
        // or missing, saved_inactive is used.
        if (this.preferenceHelper.preferences.getBoolean("dummmydownload", false) && this.downloadButton != null) {
            this.downloadButton.setBackground(getResources().getDrawable(R.drawable.saved_active));
        } else {
            this.downloadButton.setBackground(getResources().getDrawable(R.drawable.saved_inactive));
        }
        // Sets whatsapp_status to true in APP_PREFERENCE on the first resume; later resumes only
        // read the flag.
        if (!getActivity().getSharedPreferences("APP_PREFERENCE", 0).getBoolean("whatsapp_status", false)) {
            getActivity().getSharedPreferences("APP_PREFERENCE", 0).edit().putBoolean("whatsapp_status", true).commit();
        }
        // Prints both sizes to standard output. The two are equal as long as the lists are only
        // filled by onHelperFinished, which appends to both together.
        System.out.println("my list size in onresume " + this.statusFiles.size() + " " + this.allStatusFiles.size());
        // Only the first six circles are repainted here. Circles 7 to 9, the linBgLayout
        // containers and the video overlays keep what onHelperFinished set.
        if (getActivity() != null) {
            if (this.allStatusFiles != null && this.allStatusFiles.size() > 0) {
                this.main_circular1.setVisibility(View.VISIBLE);
                if (MediaUtils.hasExtension(this.allStatusFiles.get(0), ".mp4")) {
                    // The video test reads allStatusFiles but the thumbnail path comes from
                    // statusFiles at the same index, which works because both lists hold the same
                    // files in the same order.
                    RoundedBitmapDrawable thumbDrawable = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, ThumbnailUtils.createVideoThumbnail(this.statusFiles.get(0).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), false);
                    this.main_circular1.setBackgroundDrawable(thumbDrawable);
                }
                Picasso.get().load(this.allStatusFiles.get(0).getAbsoluteFile()).into(this.main_circular1);
            }
            if (this.allStatusFiles != null && this.allStatusFiles.size() > 1) {
                this.main_circular2.setVisibility(View.VISIBLE);
                if (MediaUtils.hasExtension(this.allStatusFiles.get(1), ".mp4")) {
                    RoundedBitmapDrawable thumbDrawable2 = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, ThumbnailUtils.createVideoThumbnail(this.statusFiles.get(1).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), false);
                    this.main_circular2.setBackgroundDrawable(thumbDrawable2);
                }
                Picasso.get().load(this.allStatusFiles.get(1).getAbsoluteFile()).into(this.main_circular2);
            }
            if (this.allStatusFiles != null && this.allStatusFiles.size() > 2) {
                this.main_circular3.setVisibility(View.VISIBLE);
                if (MediaUtils.hasExtension(this.allStatusFiles.get(2), ".mp4")) {
                    RoundedBitmapDrawable thumbDrawable3 = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, ThumbnailUtils.createVideoThumbnail(this.statusFiles.get(2).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), false);
                    this.main_circular3.setBackgroundDrawable(thumbDrawable3);
                }
                Picasso.get().load(this.allStatusFiles.get(2).getAbsoluteFile()).into(this.main_circular3);
            }
            if (this.allStatusFiles != null && this.allStatusFiles.size() > 3) {
                this.main_circular4.setVisibility(View.VISIBLE);
                if (MediaUtils.hasExtension(this.allStatusFiles.get(3), ".mp4")) {
                    RoundedBitmapDrawable thumbDrawable4 = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, ThumbnailUtils.createVideoThumbnail(this.statusFiles.get(3).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), false);
                    this.main_circular4.setBackgroundDrawable(thumbDrawable4);
                }
                Picasso.get().load(this.allStatusFiles.get(3).getAbsoluteFile()).into(this.main_circular4);
            }
            if (this.allStatusFiles != null && this.allStatusFiles.size() > 4) {
                this.main_circular5.setVisibility(View.VISIBLE);
                if (MediaUtils.hasExtension(this.allStatusFiles.get(4), ".mp4")) {
                    RoundedBitmapDrawable thumbDrawable5 = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, ThumbnailUtils.createVideoThumbnail(this.statusFiles.get(4).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), false);
                    this.main_circular5.setBackgroundDrawable(thumbDrawable5);
                }
                Picasso.get().load(this.allStatusFiles.get(4).getAbsoluteFile()).into(this.main_circular5);
            }
            // Sixth and last slot handled on resume, reached only with six or more files.
            if (this.allStatusFiles != null && this.allStatusFiles.size() > 5) {
                this.main_circular6.setVisibility(View.VISIBLE);
                if (MediaUtils.hasExtension(this.allStatusFiles.get(5), ".mp4")) {
                    RoundedBitmapDrawable thumbDrawable6 = MediaUtils.createThumbnailDrawable(StoryFragmentV2.this, ThumbnailUtils.createVideoThumbnail(this.statusFiles.get(5).getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND), false);
                    this.main_circular6.setBackgroundDrawable(thumbDrawable6);
                }
                Picasso.get().load(this.allStatusFiles.get(5).getAbsoluteFile()).into(this.main_circular6);
            }
        }
    }
}
