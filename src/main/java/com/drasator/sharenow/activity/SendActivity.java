/*
 * Runs the send-side picker: a tabbed pager of six pages (files, apps, images, videos, music,
 * docs) where the user chooses items, plus a bottom bar that shows the selection count and starts
 * the transfer. Items come in through add, addSelection or selectMediaItems. Each is recorded as a
 * typed entry in apps, media or extras by addSelectionOf, and as a File in selectedFiles by
 * toggleFileSelection. updateBottomBar then shows or hides the send bar from the size of
 * selectedFiles. Send passes selectedFiles to SenderDeviceActivity and finishes this screen. Back
 * presses first clear a selection or unwind a nested page before leaving, and a local broadcast
 * receiver lives from onCreate to onDestroy.
 */
package com.drasator.sharenow.activity;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.provider.SearchRecentSuggestions;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.permission.BaseActivity;
import app.ads.AppState;
import app.share.main.adapters.SectionsAdapter;
import app.ui.listeners.SendAnimationEndListener;
import app.ui.listeners.SendPagerListener;
import app.ui.listeners.SendReceiver;
import app.ui.listeners.SendSearchListener;
import app.ui.listeners.ShakeEndListener;
import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.media.backup.BackupItem;
import app.media.listeners.BucketClickListener;
import app.share.main.media.fonts.FontApplier;
import app.gallery.sections.FileUtils;
import app.files.ui.AppsFragment;
import app.files.ui.DocsFragment;
import app.files.ui.FileTabFragment;
import app.files.ui.DateFormats;
import app.files.ui.FolderTabFragment;
import app.files.ui.MediaChooserFragment;
import app.files.ui.MediaListFragment;
import app.files.ui.VideoFilesFragment;
import app.files.ui.SourceSelectFragment;
import app.files.ui.VideosFragment;
import app.analytics.Analytics;
import app.share.util.FileConstants;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.evdadex.share.activity.SenderDeviceActivity;
import com.drasator.sharenow.R;

import app.engine.AdManager;
import app.ads.AppState;

import java.io.File;
import java.util.ArrayList;

public class SendActivity extends BaseActivity implements View.OnClickListener, BucketClickListener {

    /** This phone's name, as the dashboard last read it from the profile. */
    public static String deviceName;
    /**
     * Built once, when the class loads, from the external storage root, a separator and
     * FileUtils.folders.
     */
    public static String PATH = Environment.getExternalStorageDirectory().toString() + File.separator + FileUtils.folders;
    /**
     * The gallery_view menu item sets this true and folder_view sets it false.
     * onPrepareOptionsMenu shows folder_view when it is true and gallery_view when it is false, so
     * the menu always offers the mode not in use.
     */
    public boolean galleryMode = true;
    /**
     * The list that drives the count text, the send bar and what is sent. It holds real files and
     * also made-up "app:name:path:package" File entries from selectMediaItems. Lookups use
     * File.equals, which compares paths.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Typed records kept beside selectedFiles. addSelectionOf picks apps, media or extras from the
     * runtime class of the object it is given.
     */
    public ArrayList<BackupItem> apps = new ArrayList<>();
    public ArrayList<MediaInfo> media = new ArrayList<>();
    public ArrayList<File> extras = new ArrayList<>();
    /**
     * Changed only by toggleFolder, which adds a folder that is absent and removes one that is
     * present.
     */
    public ArrayList<File> selectedFolders = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SectionsAdapter pagerAdapter;
    public SearchView searchView;
    public MenuItem searchMenuItem;
    public Button btn_cancel;
    public LinearLayout btn_send;
    /**
     * The shake animation loaded in onCreate and played on btn_send by startSendAnimation.
     */
    public Animation animation;
    public TextView countText;
    /**
     * Overlay image that animate fills with a tapped item's icon and flies toward the send button.
     */
    public ImageView animateView;
    public FontApplier fontApplier;
    public LinearLayout ll_send;
    public RelativeLayout bottomLayout;
    /**
     * Stored by onCreateOptionsMenu. launchSenderDevice walks it, so the options menu must have
     * been created before a send.
     */
    public Menu menu;
    public AdManager adManager;

    /**
     * Built at field initialisation with this activity. onCreate registers it for
     * "custom-event-name" local broadcasts.
     */
    public BroadcastReceiver syncReceiver = new SendReceiver(this);
    public static boolean firstRun = true;
    /** Whether the files page lists hidden files too. */
    public static boolean showHiddenFiles = false;

    /**
     * Sets up the toolbar, binds the views, fills the pager, picks the first page, adds the
     * optional ad banner and registers the receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendactivity);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionbar = getSupportActionBar();
        // The title is wrapped in a font tag and passed through Html.fromHtml so it shows black.
        String text = "<font color=\"black\">" + getString(R.string.send) + "</font>";
        if (actionbar != null) {
            actionbar.setTitle(Html.fromHtml(text));
            actionbar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_black));
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }

        // Applied to the whole decor view after setContentView, so every view already inflated
        // gets the Roboto Light face.
        fontApplier = new FontApplier(getApplicationContext(), "Roboto_Light.ttf");
        fontApplier.applyTo(getWindow().getDecorView());
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_send = (LinearLayout) findViewById(R.id.btn_send);
        animateView = (ImageView) findViewById(R.id.iv_animate_view);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        countText = (TextView) findViewById(R.id.txt_count);

        btn_send.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        pagerAdapter = new SectionsAdapter(getSupportFragmentManager());

        // DateFormats serves as the files page. When the launching intent carries "directory",
        // that value is passed on as an argument so the page can open at it.
        DateFormats filesFragment = new DateFormats();
        if (getIntent().hasExtra("directory")) {
            Bundle bundle = new Bundle();
            bundle.putString("directory", getIntent().getStringExtra("directory"));
            filesFragment.setArguments(bundle);
        }

        // The order of these adds fixes the page indices: 0 files, 1 apps, 2 images, 3 videos, 4
        // music, 5 docs, which is the same order trackShare uses. fragmentList and titleList are
        // filled in pairs so each tab title lines up with its page.
        pagerAdapter.fragmentList.add(filesFragment);
        pagerAdapter.titleList.add(getString(R.string.frag_files));
        pagerAdapter.fragmentList.add(new AppsFragment());
        pagerAdapter.titleList.add(getString(R.string.frag_apps));
        pagerAdapter.fragmentList.add(new SourceSelectFragment());
        pagerAdapter.titleList.add(getString(R.string.frag_images));
        pagerAdapter.fragmentList.add(new VideosFragment());
        pagerAdapter.titleList.add(getString(R.string.frag_video));
        pagerAdapter.fragmentList.add(new MediaListFragment());
        pagerAdapter.titleList.add(getString(R.string.frag_music));
        pagerAdapter.fragmentList.add(new DocsFragment());
        pagerAdapter.titleList.add(getString(R.string.frag_docs));

        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, six here, so the pager keeps every page's fragment
        // attached while the user swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        viewPager.addOnPageChangeListener(new SendPagerListener(this));
        // Called after the adapter is set, so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);

        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Without a "directory" extra the screen opens on the apps page, index 1. With the extra
        // it stays on the files page, index 0, where that folder is shown.
        if (!getIntent().hasExtra("directory")) {
            viewPager.setCurrentItem(1);
        }

        // The banner area is filled only when ads are enabled, the network is connected and the
        // container exists. An exitPromptText equal to "1", ignoring case, picks the standard
        // banner, and any other value picks the native banner.
        if (AppState.adsEnabled) {
            adManager = AdManager.getInstance();
            LinearLayout ll_adview = (LinearLayout) findViewById(R.id.adsbanner);
            if (FileUtils.isNetworkConnected(SendActivity.this) && ll_adview != null) {
                ll_adview.setVisibility(View.VISIBLE);
                if (AppState.exitPromptText.equalsIgnoreCase("1")) {
                    ll_adview.addView(adManager.getBannerAd(this));
                } else {
                    ll_adview.addView(adManager.getNativeBannerAd(this));
                }
            }
        }

        // Registered with LocalBroadcastManager, so only in-process broadcasts with this action
        // reach SendReceiver. onDestroy removes it.
        LocalBroadcastManager.getInstance(this).
                registerReceiver(syncReceiver, new IntentFilter("custom-event-name"));
    }

    /**
     * Inflates the search menu, ties the SearchView to this activity's searchable configuration,
     * and sends typed queries to SendSearchListener. It also keeps the menu for
     * launchSenderDevice.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        System.out.println("SendActivity.onCreateOptionsMenu");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SendSearchListener(this));
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so the manager drops its reference to
        // this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        System.gc();
    }

    /**
     * The selection lists are emptied before the pages are asked to redraw, so each page reads the
     * empty state when it refreshes. The send bar is hidden directly rather than through
     * updateBottomBar.
     */
    public final void clearSelections() {
        apps.clear();
        media.clear();
        extras.clear();
        selectedFiles.clear();
        ll_send.setVisibility(View.GONE);
        Fragment fragment = null;
        // Every pager page is visited and null entries are skipped. Each known page type has its
        // own refresh call, chosen by instanceof in the order written.
        for (int index = 0; index < pagerAdapter.getCount(); index++) {
            fragment = pagerAdapter.getItem(index);
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof AppsFragment) {
                ((AppsFragment) fragment).refreshList();
            } else if (fragment instanceof DocsFragment) {
                ((DocsFragment) fragment).notifyAdapterChanged();
            } else if (fragment instanceof SourceSelectFragment) {
                ((SourceSelectFragment) fragment).notifyAdapters();
            } else if (fragment instanceof MediaListFragment) {
                ((MediaListFragment) fragment).refreshList();
            } else if (fragment instanceof FileTabFragment) {
                ((FileTabFragment) fragment).refreshList();
            } else if (fragment instanceof FolderTabFragment) {
                ((FolderTabFragment) fragment).refreshList();
            } else if (fragment instanceof VideosFragment) {
                ((VideosFragment) fragment).notifyAdaptersChanged();
            }
        }
    }

    /**
     * Maps a page index to an analytics event name in the pager's order. For example, index 3 logs
     * "AN_Send_Videos", and any index outside 0 to 5 logs nothing.
     */
    public final void trackShare(int index) {
        String actionName = null;
        switch (index) {
            case 0:
                actionName = "AN_Send_Files";
                break;
            case 1:
                actionName = "AN_Send_Apps";
                break;
            case 2:
                actionName = "AN_Send_Images";
                break;
            case 3:
                actionName = "AN_Send_Videos";
                break;
            case 4:
                actionName = "AN_Send_Music";
                break;
            case 5:
                actionName = "AN_Send_Docs";
                break;
            default:
                break;
        }
        if (actionName != null) {
            Analytics.logEvent(this, actionName);
        }
    }

    /**
     * Buttons are told apart by object identity. Cancel logs an event and clears every selection.
     * Send logs an event, then either warns or launches the transfer.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_cancel) {
            Analytics.logEvent(this, "AN_Send_Share");
            clearSelections();
        } else if (v == btn_send) {
            Analytics.logEvent(this, "AN_Send_Cancel");

            // Only selectedFiles decides whether anything is sent. The typed lists apps, media and
            // extras are not checked here.
            if (selectedFiles.size() == 0) {
                Snackbar snackbar = Snackbar
                        .make(v, "Please add files to send.", Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);
                snackbar.show();
            } else {
                launchSenderDevice(selectedFiles);
            }
        }
    }

    /**
     * The query is trimmed before the empty check, so text made only of spaces gets the enter-text
     * toast and no search. Any other text opens SearchActivityNew with the query under
     * SearchManager.QUERY.
     */
    public final void callSearchActivity(final String text) {
        if (TextUtils.isEmpty(text.trim())) {
            showToast(getResources().getString(R.string.enter_text));
            return;
        }
        System.out.println("SendActivity.callSearchActivity");
        Analytics.logEvent(this, "AN_Send_Search");
        Intent doSearch = new Intent(SendActivity.this, SearchActivityNew.class);
        doSearch.putExtra(SearchManager.QUERY, text);
        startActivity(doSearch);
    }

    /**
     * Only a file that exists and has at least one byte is passed on. A zero-length file gets the
     * not-exist toast and false. Because select is false, a file already selected is toggled off.
     */
    public boolean add(String path, Object obj) {
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            return addSelection(file, obj, false);
        }
        showToastById(R.string.file_not_exist);
        return false;
    }

    /**
     * Hides every menu item, then shows retry_scan if the menu has it, and collapses the search
     * view. It then starts SenderDeviceActivity with the list under FileConstants.folderName. This
     * needs menu to be non-null.
     */
    public final void launchSenderDevice(ArrayList<File> selectedFiles) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }
        MenuItem retryItem = menu.findItem(R.id.retry_scan);

        if (retryItem != null) {
            retryItem.setVisible(true);
        }
        if (searchView != null) {
            searchView.clearFocus();
            searchMenuItem.collapseActionView();
        }

        startActivity(new Intent(
                        this,
                        SenderDeviceActivity.class).
                        putExtra(FileConstants.folderName, selectedFiles)
        );
        // Finishing here means back from the sender screen does not return to this picker.
        this.finish();
    }

    /**
     * Back is handled in a fixed order. If the bottom layout is gone, the default back runs.
     * Otherwise a non-empty selection is cleared and the screen stays. Otherwise a nested page is
     * unwound if there is one.
     */
    @Override
    public void onBackPressed() {
        if (bottomLayout.getVisibility() == View.GONE) {
            super.onBackPressed();
            return;
        } else if (selectedFiles.size() > 0) {
            clearSelections();
            return;
        }

        try {
            // Only a non-empty back stack is examined. The name of its top entry decides whether
            // the images page (MediaChooserFragment on top) or the videos page (VideoFilesFragment
            // on top) steps back itself and ends handling. A name that doesn't match falls through
            // to the default back. Any exception, such as from a null entry name, also falls
            // through to it.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof SourceSelectFragment) {
                    FragmentManager fm = getSupportFragmentManager();
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    FragmentManager.BackStackEntry back = fm.
                            getBackStackEntryAt(count - 1);
                    String tag = back.getName();
                    if (tag.equals(MediaChooserFragment.class.getName())) {
                        ((SourceSelectFragment) fragment).goBack();
                        return;
                    }
                } else if (fragment instanceof VideosFragment) {
                    FragmentManager fm = getSupportFragmentManager();
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    FragmentManager.BackStackEntry back = fm.
                            getBackStackEntryAt(count - 1);
                    String tag = back.getName();
                    if (tag.equals(VideoFilesFragment.class.getName())) {
                        ((VideosFragment) fragment).popToParent();
                        return;
                    }
                } else {
                    // Pages other than images and videos have their whole back stack popped,
                    // inclusively, before the default back runs.
                    getSupportFragmentManager().popBackStack(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        } catch (Exception e) {
            // fall back to the default back handling below
        }
        super.onBackPressed();
    }

    /**
     * Search intents that reach the existing activity arrive here, and their query is forwarded to
     * callSearchActivity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            callSearchActivity(query);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The cast relies on the current page being a DateFormats. goBack moves it up one
            // folder, and the invalidate lets onPrepareOptionsMenu recheck the breadcrumb depth.
            case R.id.menu_navigate_up:
                // The navigate-up item is made visible only when the current page is a
                // DateFormats (see onPrepareOptionsMenu), which is what this cast expects.
                DateFormats fragment = (DateFormats) pagerAdapter.getItem(viewPager.getCurrentItem());
                fragment.goBack();
                invalidateOptionsMenu();
                break;
            // Both view modes set galleryMode, then reset the images and videos pages through
            // their back handlers with true, then invalidate the menu so the mode item swaps. The
            // casts rely on getImagesIndex and getVideosIndex pointing at those page types.
            case R.id.gallery_view:
                galleryMode = true;
                SourceSelectFragment fragment0 = (SourceSelectFragment) pagerAdapter.getItem(pagerAdapter.getImagesIndex());
                fragment0.handleBackPress(true);
                VideosFragment videoFragment = (VideosFragment) pagerAdapter.getItem(pagerAdapter.getVideosIndex());
                videoFragment.handleBack(true);
                invalidateOptionsMenu();
                break;
            case R.id.folder_view:
                galleryMode = false;
                SourceSelectFragment fragment1 = (SourceSelectFragment) pagerAdapter.getItem(pagerAdapter.getImagesIndex());
                fragment1.handleBackPress(true);
                videoFragment = (VideosFragment) pagerAdapter.getItem(pagerAdapter.getVideosIndex());
                videoFragment.handleBack(true);
                invalidateOptionsMenu();
                break;
            case R.id.clear_recent_search:
                // Clears the recent-query history kept by the suggestion provider under this
                // authority.
                SearchRecentSuggestions suggestions =
                        new SearchRecentSuggestions(this, "com.drasator.sharenow.MySuggestionProvider", 3);
                suggestions.clearHistory();
                break;
            // This sends user back home
            case android.R.id.home:
                // Calls the superclass back directly. This skips this class's onBackPressed, so
                // neither the selection clearing nor the page unwinding runs.
                super.onBackPressed();
                break;
            default:
                break;
        }
        // Every item, handled or not, is also passed to the superclass and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Menu visibility follows the current page. The images and videos pages get the mode switch,
     * the files page gets navigate-up when it is below its start, and every other page gets none
     * of these three items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if ((fragment instanceof VideosFragment) || (fragment instanceof SourceSelectFragment)) {
            menu.findItem(R.id.folder_view).setVisible(galleryMode);
            menu.findItem(R.id.gallery_view).setVisible(!galleryMode);
            menu.findItem(R.id.menu_navigate_up).setVisible(false);
        } else if (fragment instanceof DateFormats) {
            LinearLayout ll = ((DateFormats) pagerAdapter.getItem(viewPager.getCurrentItem())).ll_breadcrum;
            // A breadcrumb with more than one child means the user has gone below the first
            // folder. For example, two children show navigate-up, while one child or a null
            // breadcrumb hides it.
            boolean flag = ll != null && ll.getChildCount() > 1;
            if (flag)
                menu.findItem(R.id.menu_navigate_up).setVisible(true);
            else
                menu.findItem(R.id.menu_navigate_up).setVisible(false);
            menu.findItem(R.id.folder_view).setVisible(false);
            menu.findItem(R.id.gallery_view).setVisible(false);
        } else {
            menu.findItem(R.id.menu_navigate_up).setVisible(false);
            menu.findItem(R.id.folder_view).setVisible(false);
            menu.findItem(R.id.gallery_view).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Adds a batch of items with select true, so items already chosen stay chosen, then redraws
     * every page once, including the adapter of the files page.
     */
    public final void selectMediaItems(ArrayList<MediaInfo> info) {
        for (MediaInfo mediaInfo : info) {
            // media type 4 marks an installed app
            if (mediaInfo.mediaType == 4) {
                for (BackupItem backupItem : AppsFragment.appList) {
                    if (backupItem.path.equalsIgnoreCase(mediaInfo.path)) {
                        File file = new File(backupItem.path);
                        // An app whose file is missing is skipped without a toast.
                        if (file.exists()) {
                            // A slash in the app name is turned into a space because the name
                            // becomes part of a File path, where a slash would act as a separator.
                            if (backupItem.appName.contains("/"))
                                backupItem.appName = backupItem.appName.replace('/', ' ');
                            // Builds a made-up File that carries the app details in its name. For
                            // example, the name "Foo/Bar", the path "/data/app/x.apk" and the
                            // package "com.x" give "app:Foo Bar:/data/app/x.apk:com.x".
                            addSelection(new File("app" + ":" + backupItem.appName + ":" + backupItem.path + ":" + backupItem.packageName),
                                    backupItem, true);
                        }
                        break;
                    }
                }
            } else {
                addSelection(new File(mediaInfo.path), mediaInfo, true);
            }
        }
        Fragment tabFragment = null;
        for (int index = 0; index < pagerAdapter.getCount(); index++) {
            tabFragment = pagerAdapter.getItem(index);
            if (tabFragment == null) {
                continue;
            }
            if (tabFragment instanceof AppsFragment) {
                ((AppsFragment) tabFragment).refreshList();
            } else if (tabFragment instanceof DocsFragment) {
                ((DocsFragment) tabFragment).notifyAdapterChanged();
            } else if (tabFragment instanceof SourceSelectFragment) {
                ((SourceSelectFragment) tabFragment).notifyAdapters();
            } else if (tabFragment instanceof MediaListFragment) {
                ((MediaListFragment) tabFragment).refreshList();
            } else if (tabFragment instanceof FileTabFragment) {
                ((FileTabFragment) tabFragment).refreshList();
            } else if (tabFragment instanceof FolderTabFragment) {
                ((FolderTabFragment) tabFragment).refreshList();
            } else if (tabFragment instanceof VideosFragment) {
                ((VideosFragment) tabFragment).notifyAdaptersChanged();
            } else if (tabFragment instanceof DateFormats) {
                // The files page has no refresh method in this loop. Its list adapter is told
                // about the change directly if it exists.
                ArrayAdapter adapter = ((DateFormats) tabFragment).listAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public FontApplier getFontApplier() {
        return fontApplier;
    }

    public boolean isFolderSelected(File file) {
        return selectedFolders.contains(file);
    }

    /**
     * Lookup uses File.equals, which compares abstract paths. So a new File built from the same
     * path string matches.
     */
    public boolean isFileSelected(File file) {
        return selectedFiles.contains(file);
    }

    public boolean isPathSelected(String path) {
        // A null path counts as not selected.
        return path != null && isFileSelected(new File(path));
    }

    /**
     * Toggles a folder in or out of selectedFolders. The bar update afterwards depends only on
     * selectedFiles, so folders alone don't show the send bar.
     */
    public void toggleFolder(File file) {
        Log.e("folder_selection", "updateFolderList" + " - file - " + file.getAbsolutePath());
        if(selectedFolders.contains(file))
            selectedFolders.remove(file);
        else
            selectedFolders.add(file);
        updateBottomBar();
    }

    /**
     * Returns true only when the file was newly added. A file already present is removed when
     * check is false, and left alone when check is true, returning false either way. The count
     * text is then rewritten, for example "3 Files Selected".
     */
    public boolean toggleFileSelection(File filePath, boolean check) {
        boolean status = false;

        if (selectedFiles.contains(filePath)) {

            if (!check) {
                selectedFiles.remove(filePath);
            }
        } else {
            status = selectedFiles.add(filePath);
        }

        countText.setText(String.valueOf(selectedFiles.size()) + " Files Selected");
        updateBottomBar();
        return status;
    }

    /**
     * addSelectionOf checks the item and records its typed entry first. If that fails, false is
     * returned and selectedFiles is left unchanged.
     */
    public boolean addSelection(File mediaInfo, Object obj, boolean select) {

        boolean added = addSelectionOf(mediaInfo, obj, select);

        if (added) {
            boolean selectSuccess = false;

            // Both branches toggle the file. The shake animation plays only when the file was not
            // selected before, that is, when it is being added.
            if (selectedFiles.contains(mediaInfo)) {
                selectSuccess = toggleFileSelection(mediaInfo, select);
            } else {
                selectSuccess = toggleFileSelection(mediaInfo, select);
                startSendAnimation();
            }

            updateBottomBar();

            // True means the file was newly added. False means it was removed or already present.
            return selectSuccess;
        }
        return added;
    }

    /**
     * The runtime class of obj picks the check and the list. A BackupItem is checked only by its
     * size. A MediaInfo needs the given file to exist and a positive size. A File must exist and
     * be non-empty. Any other object, including null, records nothing and still returns true.
     */
    public boolean addSelectionOf(File mediaInfo, Object obj, boolean select) {

        if (obj instanceof BackupItem) {
            BackupItem item = (BackupItem) obj;
            if (item.size <= 0) {
                showToastById(R.string.file_not_exist);
                return false;
            }
            // Already present with select false removes the entry. Already present with select
            // true keeps it, and an absent entry is added. This matches how toggleFileSelection
            // treats the File.
            if (apps.contains(obj)) {
                if (!select)
                    apps.remove(obj);
            } else {
                apps.add(item);
            }
        } else if (obj instanceof MediaInfo) {
            MediaInfo pic = (MediaInfo) obj;
            if (!mediaInfo.exists() || pic.size <= 0) {
                showToastById(R.string.file_not_exist);
                return false;
            }

            if (media.contains(obj)) {
                if (!select)
                    media.remove(obj);
            } else {
                media.add(pic);
            }
        } else if (obj instanceof File) {
            File file = (File) obj;
            if (!file.exists() || file.length() <= 0) {
                showToastById(R.string.file_not_exist);
                return false;
            }
            if (extras.contains(obj)) {
                if (!select) {
                    extras.remove(obj);
                }
            } else {
                extras.add(file);
            }
        }
        return true;
    }

    /**
     * Copies the tapped item's icon drawable and size onto the overlay, places the overlay over
     * the send button, then animates it from the icon's position to there.
     */
    public void animate(View view) {
        animateView.setVisibility(View.VISIBLE);
        int[] startingLocation = new int[2];
        ImageView iv = null;
        // The icon is the view itself if it is an ImageView, otherwise its img_category child,
        // then its imgFileIcon child. If none is found, the method returns without animating.
        if (view instanceof ImageView) {
            Log.e("iamg", "got the imageview");
            iv = (ImageView) view;
        } else {
            iv = (ImageView) view.findViewById(R.id.img_category);
            if (iv == null) {
                iv = (ImageView) view.findViewById(R.id.imgFileIcon);
            }
        }
        if (iv == null) {
            return;
        }
        animateView.setImageDrawable(iv.getDrawable());
        animateView.setLayoutParams(new RelativeLayout.LayoutParams(iv.getWidth(), iv.getHeight()));
        int[] animateViewLocation = new int[2];
        bottomLayout.getLocationOnScreen(animateViewLocation);
        int animateViewLeft = animateViewLocation[0];
        int animateViewTop = animateViewLocation[1];

        int[] endingLocation = new int[2];
        btn_send.getLocationOnScreen(endingLocation);
        int endingLeft = endingLocation[0];
        int endingTop = endingLocation[1];

        // A send button that reports zero or negative screen coordinates, as when it is not yet
        // laid out, is replaced by btn_send_copy's position.
        if (endingLeft <= 0 || endingTop <= 0) {
            findViewById(R.id.btn_send_copy).getLocationOnScreen(endingLocation);
            endingLeft = endingLocation[0];
            endingTop = endingLocation[1];
        }

        // Coordinates are relative to bottomLayout and centre the overlay on the button. For
        // example, a button at x 900, a layout at x 0, a button width of 120 and an overlay width
        // of 80 give 900 + 60 − 40 = 920.
        animateView.setX(
                (endingLeft - animateViewLeft) + (btn_send.getWidth() / 2) - (animateView.getWidth() / 2));
        animateView.setY(
                (endingTop - animateViewTop) + (btn_send.getHeight() / 2) - (animateView.getHeight() / 2));
        animateView.requestLayout();

        // Getting the position from where the animation will start
        int[] locationThumb = new int[2];
        animateView.getLocationOnScreen(locationThumb);
        iv.getLocationOnScreen(startingLocation);
        // Offset from the icon to the overlay. The translate runs from minus this offset to 0, so
        // the image starts over the icon and ends at the overlay's own position.
        float xStart = locationThumb[0] - startingLocation[0];
        float yStart = locationThumb[1] - startingLocation[1];

        // Lasts 600 ms with accelerating speed. Fill-after keeps the faded, shrunken end state
        // once it finishes.
        int duration = 600;
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new AccelerateInterpolator());

        // Now setting the translate animation
        TranslateAnimation translateAnimation = new TranslateAnimation(-xStart, 0, -yStart, 0);
        animationSet.addAnimation(translateAnimation);

        // Adding an alpha animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

        animationSet.addAnimation(alphaAnimation);

        // Adding a scaling animation
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                ScaleAnimation.RELATIVE_TO_PARENT, 1, ScaleAnimation.RELATIVE_TO_PARENT, 1);
        animationSet.addAnimation(scaleAnimation);

        // Attaching a listener to know when the animation is ended
        animationSet.setAnimationListener(new SendAnimationEndListener(this));

        // Starting the animation on your view
        animateView.startAnimation(animationSet);

    }

    /**
     * The listener is set on the shared shake animation object, so each call replaces the previous
     * ShakeEndListener.
     */
    public void startSendAnimation() {
        btn_send.startAnimation(animation);
        animation.setAnimationListener(new ShakeEndListener(this));
    }

    /**
     * Shows the send bar when at least one file is selected and hides it when none are. Only
     * selectedFiles is consulted.
     */
    public final void updateBottomBar() {
        if (ll_send.getVisibility() != View.VISIBLE
                && selectedFiles.size() > 0) {
            ll_send.setVisibility(View.VISIBLE);
        }
        if (selectedFiles.size() == 0) {
            ll_send.setVisibility(View.GONE);
        }
    }

    /**
     * Code 1 opens a bucket on the images page and code 2 on the videos page, and other codes do
     * nothing. The bucket name goes into a static field of FileLoadTask, then a chooser fragment
     * with "loadBucket" true is created, the page's pending-pop flag is set, and the page shows
     * the new fragment.
     */
    @Override
    public void onBucketClick(int fragment, String bucketName) {
        if (fragment == 1) {
            Fragment tabFragment = pagerAdapter.getItem(pagerAdapter.getImagesIndex());
            if (tabFragment != null) {
                SourceSelectFragment fragment1 = ((SourceSelectFragment) tabFragment);
                System.out.println("here is the bucket name " + bucketName);
                FileLoadTask.bucketName = bucketName;
                fragment1.secondImageFragment = new MediaChooserFragment();
                Bundle args2 = new Bundle();
                args2.putBoolean("loadBucket", true);
                fragment1.secondImageFragment.setArguments(args2);
                fragment1.isPopped = true;
                fragment1.showFragment(true, fragment1.secondImageFragment);
            }
        } else if (fragment == 2) {
            Fragment tabFragment = pagerAdapter.getItem(pagerAdapter.getVideosIndex());
            if (tabFragment != null) {
                VideosFragment videosFragment = (VideosFragment) tabFragment;
                FileLoadTask.videoBucketName = bucketName;
                videosFragment.tabFragment = new VideoFilesFragment();
                Bundle args2 = new Bundle();
                args2.putBoolean("loadBucket", true);
                videosFragment.tabFragment.setArguments(args2);
                videosFragment.popPending = true;
                videosFragment.showFragment(true, videosFragment.tabFragment);
            }
        }
    }
}
