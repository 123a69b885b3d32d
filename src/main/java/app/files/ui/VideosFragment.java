/*
 * Hosts the videos screen as two tabs, a files list and a folders list, which showFragment swaps
 * inside one container while recording currentTab and restyling the two toggle buttons. Both child
 * fragments are created in onAttach and reused. The select-all box runs AddVideosTask, which posts
 * one runnable to add every listed item to the SendActivity host and then refreshes both tabs'
 * adapters. handleBack switches tabs according to the host's gallery mode, or pops the back stack
 * when a pop is pending.
 */
package app.files.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.media.MediaInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasator.sharenow.R;
import com.drasator.sharenow.activity.MainActivityV2;
import com.drasator.sharenow.activity.SendActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideosFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onAttach, so it exists before onCreateView shows it and before select-all reads
     * its adapter.
     */
    public VideoFilesFragment filesFragment;
    public VideoFoldersFragment foldersFragment;
    /**
     * This class never assigns it; notifyAdaptersChanged skips it while it is null.
     */
    public VideoFilesFragment tabFragment;

    public Button btn_file;
    public Button btn_folder;

    public LinearLayout linearLayout;

    /**
     * currentTab is compared against these two indices, and the files tab is the starting one.
     */
    public int filesTabIndex = 0;
    public int foldersTabIndex = 1;

    public int currentTab = filesTabIndex;

    public FirebaseAnalytics analytics;

    /**
     * When true, handleBack pops the back stack instead of switching tabs. popToParent resets it,
     * but only after popping from the files tab.
     */
    public boolean popPending = false;

    /**
     * Unlike AddDocsTask, the background step does no work per item. It posts a single
     * AddFilesRunnable that adds the whole list on the UI thread, or posts nothing if the activity
     * is gone.
     */
    static class AddVideosTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<Activity> activityRef;
        public List<MediaInfo> files;
        public WeakReference<VideosFragment> fragmentRef;

        public AddVideosTask(List<MediaInfo> list, Activity activity, VideosFragment fragment) {
            this.files = list;
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public static List getFileList(AddVideosTask task) {
            return task.files;
        }

        public static WeakReference getActivityRef(AddVideosTask task) {
            return task.activityRef;
        }

        @Override
        public Void doInBackground(Void... params) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new AddFilesRunnable(this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.fragmentRef.get() == null) {
                return;
            }
            // Each tab's adapter is refreshed only if both the child fragment and its adapter
            // exist.
            if (VideosFragment.getFilesFragment(this.fragmentRef.get()) != null && VideosFragment.getFilesFragment(this.fragmentRef.get()).mAdapter != null) {
                VideosFragment.getFilesFragment(this.fragmentRef.get()).mAdapter.notifyDataSetChanged();
            }
            if (VideosFragment.getFoldersFragment(this.fragmentRef.get()) != null && VideosFragment.getFoldersFragment(this.fragmentRef.get()).mAdapter != null) {
                VideosFragment.getFoldersFragment(this.fragmentRef.get()).mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pops only while the files tab is current. Any exception, such as a null activity after
     * detach, is swallowed, and in that case popPending stays set.
     */
    public void popToParent() {
        try {
            if (this.currentTab == this.filesTabIndex) {
                getActivity().getSupportFragmentManager().popBackStack();
                popPending = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each adapter is checked for null separately, so one missing tab does not stop the other from
     * being refreshed.
     */
    public void notifyAdaptersChanged() {
        VideoFilesFragment filesFragment = this.filesFragment;
        if (filesFragment != null && filesFragment.mAdapter != null) {
            this.filesFragment.mAdapter.notifyDataSetChanged();
        }
        VideoFilesFragment tabFragment = this.tabFragment;
        if (tabFragment != null && tabFragment.mAdapter != null) {
            this.tabFragment.mAdapter.notifyDataSetChanged();
        }
    }

    public static VideoFilesFragment getFilesFragment(VideosFragment fragment) {
        return fragment.filesFragment;
    }

    public static VideoFoldersFragment getFoldersFragment(VideosFragment fragment) {
        return fragment.foldersFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // New child fragments are built on each attach, so after a reattach the tabs start fresh.
        this.filesFragment = new VideoFilesFragment();
        this.foldersFragment = new VideoFoldersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.videos_fragment, viewGroup, false);
        this.linearLayout = (LinearLayout) inflate.findViewById(R.id.fragment_containerr);
        this.btn_folder = (Button) inflate.findViewById(R.id.btn_folder);
        this.btn_file = (Button) inflate.findViewById(R.id.btn_file);
        this.btn_file.setOnClickListener(this);
        this.btn_folder.setOnClickListener(this);
        ((CheckBox) inflate.findViewById(R.id.cb_select_all)).setOnClickListener(new SelectAllClickListener2(this));
        this.analytics = FirebaseAnalytics.getInstance(getActivity());
        this.analytics.setCurrentScreen(getActivity(), "VideosFragment", "VideosFragment");
        // The files tab is shown first. showFragment styles both buttons, so it must run after
        // they are looked up above.
        showFragment(false, this.filesFragment);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the two buttons, and any other view is ignored.
        if (view == this.btn_file) {
            styleSelectedButton(this.btn_file);
            styleUnselectedButton(this.btn_folder);
            showFragment(false, this.filesFragment);
        } else if (view == this.btn_folder) {
            styleSelectedButton(this.btn_folder);
            styleUnselectedButton(this.btn_file);
            showFragment(false, this.foldersFragment);
        }
    }

    /**
     * currentTab and button styles follow the fragment's type: anything that is not a
     * VideoFilesFragment counts as the folders tab. A fragment not yet shown replaces the one in
     * the container; one already shown is left in place.
     */
    public final void showFragment(boolean addToBackStack, Fragment fragment) {
        if (fragment instanceof VideoFilesFragment) {
            this.currentTab = this.filesTabIndex;
            styleSelectedButton(this.btn_file);
            styleUnselectedButton(this.btn_folder);
        } else {
            this.currentTab = this.foldersTabIndex;
            styleSelectedButton(this.btn_folder);
            styleUnselectedButton(this.btn_file);
        }
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (addToBackStack) {
                // Every call in this class passes false, so no back stack entry is added from
                // here.
                transaction.addToBackStack(fragment.getClass().getName());
            }
            // replace removes whatever is in the container, so only one tab fragment is attached
            // there at a time.
            transaction.replace(this.linearLayout.getId(), fragment);
            transaction.commit();
        }
    }

    /**
     * The button's background must be a GradientDrawable, since it is cast to one. This style sets
     * a primary fill and white text but leaves any stroke set by styleUnselectedButton in place.
     */
    public final void styleSelectedButton(Button button) {
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        button.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
    }

    /**
     * Sets a white fill, a one-pixel primary outline and primary text.
     */
    public final void styleUnselectedButton(Button button) {
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        gradientDrawable.setStroke(1, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * With no pop pending, the host's gallery mode decides the switch: gallery mode goes from
     * folders back to files, and non-gallery mode goes from files to folders. Other combinations,
     * and hosts that are neither MainActivityV2 nor SendActivity, do nothing. With a pop pending,
     * only allowPop pops the stack. Exceptions are swallowed.
     */
    public void handleBack(boolean allowPop) {
        try {
            if (getActivity() == null) {
                return;
            }
            if (!this.popPending) {
                if (getActivity() instanceof MainActivityV2) {
                    if (((MainActivityV2) getActivity()).galleryMode && this.currentTab == this.foldersTabIndex) {
                        showFragment(false, this.filesFragment);
                        return;
                    } else if (!((MainActivityV2) getActivity()).galleryMode && this.currentTab == this.filesTabIndex) {
                        showFragment(false, this.foldersFragment);
                        return;
                    } else {
                        return;
                    }
                } else if (!(getActivity() instanceof SendActivity)) {
                    return;
                } else {
                    if (((SendActivity) getActivity()).galleryMode && this.currentTab == this.foldersTabIndex) {
                        showFragment(false, this.filesFragment);
                        return;
                    } else if (((SendActivity) getActivity()).galleryMode || this.currentTab != this.filesTabIndex) {
                        return;
                    } else {
                        showFragment(false, this.foldersFragment);
                        return;
                    }
                }
            } else if (allowPop) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name this pops the whole back
                // stack before the files tab is shown. popPending is not cleared here.
                getFragmentManager().popBackStack(null, 1);
                showFragment(false, this.filesFragment);
            }
        } catch (Exception e) {
        }
    }
}
