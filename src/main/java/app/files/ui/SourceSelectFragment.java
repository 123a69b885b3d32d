/*
 * Hosts an image grid and a folder grid in one container, switched by two buttons, plus a
 * select-all checkbox. Every swap goes through showFragment, which posts a FragmentSwapRunnable.
 * That runnable, not the caller, sets currentMode and the button styles. The select-all task adds
 * items to the activity from a background thread by queuing UI-thread runnables, then refreshes
 * the adapters. The child fragments are created in onAttach, which must come before onCreateView
 * shows imageFragment.
 */
package app.files.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.media.MediaInfo;
import app.analytics.Analytics;

/**
 * Holds the image fragment and the folder fragment and switches between them.
 */
public class SourceSelectFragment extends Fragment implements View.OnClickListener {

    public MediaChooserFragment imageFragment;
    public MediaChooserFragment secondImageFragment;
    /**
     * folderMode is set while a MediaChooserFragment is shown, and fileMode while any other
     * fragment is shown, by FragmentSwapRunnable.
     */
    public int folderMode = 0, fileMode = 1;
    public int currentMode = folderMode;
    public boolean isPopped = false;
    public FolderFragment folderFragment;
    public LinearLayout linearLayout;
    public Button btn_folder, btn_file;
    public FirebaseAnalytics analytics;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // New child fragment instances are created on every attach.
        imageFragment = new MediaChooserFragment();
        folderFragment = new FolderFragment();
    }

    /**
     * Refreshes whichever image adapters exist; null fragments or adapters are skipped.
     */
    public void notifyAdapters(){
        if(imageFragment!=null)
            if(imageFragment.mAdapter !=null)
                imageFragment.mAdapter.notifyDataSetChanged();
        if(secondImageFragment !=null)
            if(secondImageFragment.mAdapter !=null)
                secondImageFragment.mAdapter.notifyDataSetChanged();
        }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.image_fragment, container, false);

        CheckBox checkBox = view.findViewById(R.id.cb_select_all);
        // Every tap starts a select-all, whether the box ends up checked or not.
        checkBox.setOnClickListener(new SelectAllClickListener(this));

        linearLayout = view.findViewById(R.id.fragment_container);
        btn_folder =  view.findViewById(R.id.btn_folder);
        btn_file =  view.findViewById(R.id.btn_file);
        btn_file.setOnClickListener(this);
        btn_folder.setOnClickListener(this);

        //analytics
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "ImagesFragment", "ImagesFragment");

        // The image fragment is shown first. Because the swap is posted, it lands after
        // onCreateView returns.
        showFragment(false,imageFragment);

        return view;
    }

    /**
     * While the folder grid is showing (fileMode), back returns to the image grid; otherwise it
     * finishes the activity. Exceptions are only printed.
     */
    public void goBack() {
        try {
            if (currentMode == fileMode) {
                showFragment(false, imageFragment);

            } else
                getActivity().finish();
        }

        catch (Exception exc) {System.out.println("exception imagefragment " + exc.getMessage());}
    }


    /**
     * When not popped, this makes the shown fragment match the activity's galleryMode. Album mode
     * brings back the image grid from fileMode, and non-album mode brings the folder grid from
     * folderMode. Because the swaps are posted, both checks see the mode from before this call.
     * When popped and isSwitched, it clears the back stack and shows the image grid.
     */
    public void handleBackPress(boolean isSwitched) {
        try {
            if (getActivity() == null) return;
            boolean isAlbumMode;
            if (!isPopped) {
                // Hosts other than the two known activities count as non-album mode.
                if (getActivity() instanceof MainActivityV2)
                    isAlbumMode = ((MainActivityV2)getActivity()).galleryMode;
                else if (getActivity() instanceof SendActivity)
                    isAlbumMode = ((SendActivity)getActivity()).galleryMode;
                else isAlbumMode = false;
                if (isAlbumMode && currentMode == fileMode ) {
                    showFragment(false, imageFragment);
                }
                if (!isAlbumMode && currentMode == folderMode) {
                    showFragment(false, folderFragment);
                }
            } else {
                if (isSwitched) {
                    if (getFragmentManager() != null) {
                        // Popping with a null name and the inclusive flag removes every back-stack
                        // entry.
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    showFragment(false, imageFragment);
                    return;
                }
            }
        } catch (Exception exc) {exc.printStackTrace();}
    }

    /**
     * The Handler binds to the calling thread's looper, so the swap runs after the current
     * message. currentMode does not change until then.
     */
    public final void showFragment(boolean addToBackStack, Fragment fragment) {
        new Handler().post(new FragmentSwapRunnable(SourceSelectFragment.this, fragment, addToBackStack));
    }

    @Override
    public void onClick(View view) {
        // This styling matches what FragmentSwapRunnable applies when the swap runs, so the
        // buttons change right away instead of after the posted swap.
        if (view == btn_file) {
            Analytics.logEvent(getActivity(), "AN_Send_ImagesGalleryView");
            styleUnselected(btn_file);
            styleSelected(btn_folder);
            showFragment(false, imageFragment);
        } else if (view == btn_folder)  {
            Analytics.logEvent(getActivity(), "AN_Send_ImagesFolderView");
            styleUnselected(btn_folder);
            styleSelected(btn_file);
            showFragment(false, folderFragment);
        }
    }

    /**
     * Assumes the button background is a GradientDrawable. It fills it white, adds a 1-pixel
     * primary-colour stroke and uses the primary colour for the text. With no activity, nothing
     * changes.
     */
    public final void styleSelected(Button button) {
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        if (getActivity() != null) {
            drawable.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            drawable.setStroke(1, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }
    }

    /**
     * Fills with the primary colour and uses white text. The stroke set by styleSelected is left
     * as it is.
     */
    public final void styleUnselected(Button button) {
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        if (getActivity() != null) {
            drawable.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            button.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        }
    }

    /* Adds all items of the image fragment to the selection */
    static class SelectAllTask extends AsyncTask<Void, Void, Void> {
        public List<MediaInfo> items;
        /**
         * Weak references keep the running task from holding the activity or fragment alive.
         */
        public WeakReference<Activity> activityRef;
        public WeakReference<SourceSelectFragment> fragmentRef;

        public SelectAllTask(List<MediaInfo> items, Activity activity, SourceSelectFragment sourceSelectFragment) {
            this.items = items;
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(sourceSelectFragment);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The list is iterated on the background thread, and each item is handed to an
            // AddItemRunnable.
            for (MediaInfo mediaInfo : items) {
                // All adds are queued before doInBackground returns, so they run ahead of
                // onPostExecute. The loop stops once the activity has been collected.
                Activity activity = activityRef.get();
                if (activity == null) return null;
                activity.runOnUiThread(new AddItemRunnable(SelectAllTask.this, mediaInfo));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Once the fragment is gone nothing is refreshed. Otherwise, the image and folder
            // adapters are notified where they exist.
            if (fragmentRef.get() == null) return;

            // Skipped above once the fragment has been collected.
            if (fragmentRef.get().imageFragment != null)
            if (fragmentRef.get().imageFragment.mAdapter != null)
            fragmentRef.get().imageFragment.mAdapter.notifyDataSetChanged();

            if (fragmentRef.get().folderFragment != null)
            if (fragmentRef.get().folderFragment.mAdapter != null)
            fragmentRef.get().folderFragment.mAdapter.notifyDataSetChanged();
        }

        /**
         * Returns the raw reference; AddItemRunnable casts what get() returns to SendActivity.
         */
        public static WeakReference getActivityRef(SelectAllTask selectAllTask) { return selectAllTask.activityRef; }
    }
}
