/*
 * Runs the main screen: a tabbed pager of six fragments (files, apps, images, videos, music,
 * documents), a navigation drawer of tool shortcuts, and the set of items picked for sending.
 * Fragments report picks through add and toggleSelection. These keep selectedFiles and, by item
 * type, the apps, media and extras lists, and show the bottom send bar while selectedFiles is
 * non-empty. onCreate builds views, the pager and listeners. onPostCreate starts the background
 * loads once per instance and acts on a notification "key" extra, and onDestroy cancels those
 * loads. The static helpers take the activity as a parameter so the separate listener classes can
 * reach its fields.
 */
package com.drasator.sharenow.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.SearchRecentSuggestions;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.engine.StartAppProvider;
import app.engine.AdManager;
import app.ads.AppState;
import app.ads2.DialogUtils;

import com.app.share.util.Prefs;
import com.app.share.views.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.evdadex.share.activity.ReceiverShareActivity;
import com.evdadex.share.activity.SenderDeviceActivity;
import com.drasator.sharenow.R;
import com.drasator.sharenow.batchuninstaller.BatchUninstaller;
import com.drasator.sharenow.cachecleaner.CleanerActivity;

import app.permission.BaseActivity;
import app.share.util.FileConstants;
import app.gallery.sections.FileUtils;
import app.gallery.sections.ProfileImageLoader;
import app.media.FileLoadTask;
import app.media.MediaInfo;
import app.share.main.media.fonts.FontApplier;
import app.media.backup.BackupItem;
import app.media.data.DataLoadTask;
import app.media.data.UserPreferences;
import app.files.ui.AppsFragment;
import app.files.ui.VideosFragment;
import app.files.ui.SourceSelectFragment;
import app.files.ui.DocsFragment;
import app.files.ui.MediaListFragment;
import app.files.ui.FileTabFragment;
import app.files.ui.FolderTabFragment;
import app.files.ui.FilesFragment;
import app.ui.listeners.MainSendClickListener;
import app.ui.listeners.MainCancelClickListener;
import app.ui.listeners.MainPageChangeListener;
import app.ui.listeners.MainSendAnimationListener;
import app.ui.listeners.MainSearchQueryListener;
import app.ui.listeners.MainFlyAnimationListener;
import app.ui.listeners.MainCacheShortcutListener;
import app.ui.listeners.MainLayoutSendListener;
import app.ui.listeners.MainLayoutReceiveListener;
import app.ui.listeners.MainExitNegativeListener;
import app.ui.listeners.MainExitPositiveListener;
import app.ui.listeners.MainV2EmptyListener;
import app.ui.listeners.MainDeviceHistoryListener;
import app.ui.listeners.MainReceivedDataListener;
import app.ui.listeners.MainSessionListener;
import app.ui.listeners.MainUpdateListener;
import app.ui.listeners.MainSettingsListener;
import app.ui.listeners.MainDuplicateImageListener;
import app.ui.listeners.MainBatchListener;
import app.ui.listeners.MainCacheListener;
import app.ui.listeners.MainFabListener;
import app.ui.listeners.MainAppBackupListener;
import app.ui.listeners.MainPasswordRecoveryListener;
import app.ui.listeners.MainShareListener;
import app.ui.listeners.MainFeedbackListener;
import app.ui.listeners.MainRateListener;
import app.ui.listeners.MainDrawerToggle;
import app.ui.listeners.MainAdListener;
import app.share.main.adapters.SectionsAdapter;
import app.nativeads.NativeAdLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Main Screen Activity.
 *
 * Shows tabs for files, apps, images, videos, music and documents, keeps the items picked
 * for sending and hosts the navigation drawer.
 */

public class MainActivityV2 extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, AppBarLayout.OnOffsetChangedListener,
        CompoundButton.OnCheckedChangeListener{

    /**
     * Chooses which toggle the images and videos tabs offer: while true onPrepareOptionsMenu shows
     * folder_view and hides gallery_view, and the reverse while false. Set by those two menu
     * items.
     */
    public boolean galleryMode = true;

    /**
     * Set to the tapped drawer item's id in onNavigationItemSelected and reset to 0 by
     * setNavIdAndClose.
     */
    public int selectedNavId = 0;
    public ViewPager viewPager;
    public SectionsAdapter pagerAdapter;

    public TabLayout tabLayout;
    public SearchView searchView;
    public MenuItem searchItem;
    /**
     * Passed as the "directory" extra to SendActivity when the external storage row is tapped; it
     * starts as null.
     */
    public String startDirectory = null;
    public AdManager interstitial;
    public Menu menu;
    public Button btnReceiveToolbar;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public LinearLayout headerContainer, header_layout;
    public RelativeLayout internalStorageLayout;
    public LinearLayout externalStorageLayout;
    public RelativeLayout bottomStatusLayout;
    public LinearLayout layoutSend;
    public LinearLayout layoutReceive,btnReceive;
    public LinearLayout ads_layout;
    public DrawerLayout drawerLayout;
    /**
     * Subtracted from the collapsing toolbar height in onOffsetChanged. While it stays 0, the full
     * toolbar height is the scroll range.
     */
    public int collapsedHeight;
    public CircleImageView userImage;
    public TextView userName;
    public SwitchCompat passwordSwitch;
    public ProfileImageLoader profileImageLoader;
    public NativeAdLoader adManager2;

    public DialogUtils notifier;
    public StartAppProvider gcmHandler;
    public FontApplier fontApplier;
    public TextView countText;
    public ImageView animateView;
    public Button btn_cancel;
    public LinearLayout btn_send, ll_send;
    public RelativeLayout bottomLayout;
    /**
     * Makes onPostCreate start the data and file loads only the first time it runs for this
     * instance.
     */
    public boolean initialized = false;
    /**
     * File scan task. A new one is started in onPostCreate only when none exists or the previous
     * one has finished, and it is cancelled in onDestroy.
     */
    public FileLoadTask scanTask;
    /**
     * Shake animation loaded in onCreate and played on the send button each time an item is added
     * to the selection.
     */
    public Animation animation;
    /**
     * Selection that drives the count text and the send bar. The three lists below track the same
     * picks by item type, and all four are cleared together in resetSelection.
     */
    public ArrayList<File> selectedFiles = new ArrayList<File>();
    public ArrayList<BackupItem> apps = new ArrayList<>();
    public ArrayList<MediaInfo> media = new ArrayList<>();
    public ArrayList<File> extras = new ArrayList<>();

    /**
     * Goes through launchActivity, so on Android 6.0 and later the write-settings check applies
     * here too.
     */
    public static void openActivity(MainActivityV2 mainActivityV2, Class target) {
        mainActivityV2.launchActivity(target);
    }

    /**
     * Hands out the activity's own list object, so callers that change it change the selection
     * itself.
     */
    public static ArrayList getSelectedFiles(MainActivityV2 mainActivityV2) {
        return mainActivityV2.selectedFiles;
    }

    /**
     * Empties all four selection lists and hides the send bar. It then walks every pager page and
     * calls each fragment's refresh method so no row still shows as picked. A page whose type
     * matches none of the branches, or that is null, is skipped.
     */
    public static void resetSelection(MainActivityV2 mainActivityV2) {
        mainActivityV2.apps.clear();
        mainActivityV2.media.clear();
        mainActivityV2.extras.clear();
        mainActivityV2.selectedFiles.clear();
        mainActivityV2.ll_send.setVisibility(View.GONE);
        for (int i = 0; i < mainActivityV2.pagerAdapter.getCount(); i++) {
            Fragment frag = mainActivityV2.pagerAdapter.getItem(i);
            if (frag != null) {
                if (frag instanceof AppsFragment) {
                    ((AppsFragment) frag).refreshList();
                } else if (frag instanceof DocsFragment) {
                    ((DocsFragment) frag).notifyAdapterChanged();
                } else if (frag instanceof SourceSelectFragment) {
                    ((SourceSelectFragment) frag).notifyAdapters();
                } else if (frag instanceof MediaListFragment) {
                    ((MediaListFragment) frag).refreshList();
                } else if (frag instanceof FileTabFragment) {
                    ((FileTabFragment) frag).refreshList();
                } else if (frag instanceof FolderTabFragment) {
                    ((FolderTabFragment) frag).refreshList();
                } else if (frag instanceof VideosFragment) {
                    ((VideosFragment) frag).notifyAdaptersChanged();
                }
            }

        }
    }

    public static SectionsAdapter getPagerAdapter(MainActivityV2 mainActivityV2) {
        return mainActivityV2.pagerAdapter;
    }

    public static TextView getCountText(MainActivityV2 mainActivityV2) {
        return mainActivityV2.countText;
    }

    public static ImageView getAnimateView(MainActivityV2 mainActivityV2) {
        return mainActivityV2.animateView;
    }

    public static DialogUtils getNotifier(MainActivityV2 mainActivityV2) {
        return mainActivityV2.notifier;
    }

    public static DrawerLayout getDrawerLayout(MainActivityV2 mainActivityV2) {
        return mainActivityV2.drawerLayout;
    }

    /**
     * The query must be non-null, because trim() is called on it. Trimming is used only for the
     * emptiness test: "  " shows the enter_text toast and returns, while " cats " is passed on
     * unchanged, spaces included, as the "query" extra to SearchActivityNew.
     */
    public final void startSearch(String query3) {
        if(TextUtils.isEmpty(query3.trim())){
            showToast(getResources().getString(R.string.enter_text));
            return;
        }
        Intent searchIntent = new Intent(this, SearchActivityNew.class);
        searchIntent.putExtra("query", query3);
        startActivity(searchIntent);

    }

    /**
     * Static entry point for listener classes, such as the search query listener, that hold only
     * the activity.
     */
    public static void startSearchFor(MainActivityV2 mainActivityV2, String query) {
        mainActivityV2.startSearch(query);
    }

    public FontApplier getFontApplier() {
        return fontApplier;
    }

    /** The font the folder lists use, like ChangeStorage's. */
    public FontApplier getStorageHelper() {
        // Returns the same FontApplier instance as getFontApplier, the one built in onCreate.
        return fontApplier;
    }


    public boolean containsSelected(File file) {
        // Relies on File.equals, which compares path strings, so two different spellings of the
        // same file ("a/b" and "a/./b") count as different entries.
        return selectedFiles.contains(file);
    }

    public void showInterstitial() {
        // An interstitial is shown only when ads are enabled and initAds has set interstitial;
        // otherwise nothing happens.
        if (FileUtils.isAdsEnabled(this)) {
            if(this.interstitial != null){
                this.interstitial.showInterstitial(this, false);
            }
        }
    }



    /**
     * <b>Callback method used to refresh items selected or deselected</b>
     *
     * @param file refresh item file.
     * @return boolean true if selected
     */
    public boolean toggleSelection(File file, Object object) {
        // The object and the file are toggled separately. The object flips its membership in the
        // typed list that matches its class (BackupItem, MediaInfo or File), and objects of other
        // types are ignored. The file then flips in selectedFiles.
        if (object instanceof BackupItem) {
            BackupItem bi = (BackupItem) object;
            if (apps.contains(bi)) {
                apps.remove(bi);
            } else {
                apps.add(bi);
            }
        } else if (object instanceof MediaInfo) {
            MediaInfo info = (MediaInfo) object;
            if (media.contains(info)) {
                media.remove(info);
            } else {
                media.add(info);
            }
        } else if (object instanceof File) {
            File ff = (File) object;
            if (extras.contains(ff)) {
                extras.remove(ff);
            } else {
                extras.add(ff);
            }
        }

        // Stays false on the removal path, so the method returns true only when the file was just
        // added. ArrayList.add always returns true.
        boolean v = false;
        // Worked example with an empty selection: the first toggle of f adds it, hides the bottom
        // status bar, shakes the send button, shows ll_send and returns true. A second toggle
        // removes f, sets the count text to "0", shows the status bar again, hides ll_send and
        // returns false.
        if (selectedFiles.contains(file)) {
            selectedFiles.remove(file);
            // The count text is written here only on removal.
            countText.setText(String.valueOf(selectedFiles.size()));

            if (selectedFiles.size() == 0) {
                showBottomStatus();
            }
        }
        else
        {
            hideBottomStatus();
            v = selectedFiles.add(file);
            btn_send.startAnimation(animation);
            animation.setAnimationListener(new MainSendAnimationListener(this));

        }
        // The send bar follows selectedFiles alone. It is shown once at least one file is selected
        // and hidden again when the list empties.
        if (ll_send.getVisibility() != View.VISIBLE && selectedFiles.size() > 0) {
            ll_send.setVisibility(View.VISIBLE);
        }
        if (selectedFiles.size() == 0) {
            ll_send.setVisibility(View.GONE);
        }
        return v;
    }

    public void hideBottomStatus() {
        bottomStatusLayout.setVisibility(View.GONE);
    }

    public void showBottomStatus() {
        bottomStatusLayout.setVisibility(View.VISIBLE);
    }

    public static StartAppProvider getGcmHandler(MainActivityV2 mainActivityV2) {
        return mainActivityV2.gcmHandler;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu2) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_search, menu2);

        // Wires the toolbar search view to this activity's searchable configuration and to a query
        // listener. The inflated menu is kept in the menu field because showSenderDevices later
        // hides its items.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchItem = menu2.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new MainSearchQueryListener(this));

        // Stays null until the system first builds the options menu, so showSenderDevices must not
        // run before that.
        this.menu = menu2;
        return true;
    }

    @Override
    public void onDestroy() {
        // Both tasks may still be null if onPostCreate never ran. cancel(true) also asks a running
        // task's thread to interrupt.
        super.onDestroy();

        // Cancel any running load tasks
        if (scanTask != null) {
            scanTask.cancel(true);
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer. Otherwise it shows an exit confirmation dialog plus an
        // exit ad and returns true, so super's back handling does not run. Other keys go straight
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
                // Returns false without calling super, so this back press only closes the drawer.
                return false;
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Set up the dialog properties
                builder.setTitle(getApplicationContext().getResources().getString(R.string.app_name));
                builder.setMessage(getApplicationContext().getResources().getString(R.string.forAlert));

                builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.forOption),
                        new MainExitPositiveListener(this));

                builder.setNegativeButton(getApplicationContext().getResources().getString(R.string.forMoreOption),
                        new MainExitNegativeListener(this));

                builder.setIcon(R.drawable.app_icon);
                builder.setCancelable(false);
                // The later call wins, so the dialog can be dismissed with back or an outside tap.
                builder.setCancelable(true);
                builder.show();

                AdManager.getInstance().showExitAd(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A search delivered to this already-running activity is passed to startSearch.
        // getIntent() is not replaced here, so onPostCreate keeps reading the intent that first
        // launched the activity.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query3 = intent.getStringExtra(SearchManager.QUERY);
            startSearch(query3);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {

            case R.id.clear_recent_search:
                // Clears the stored recent queries of the search suggestion provider registered
                // under this authority.
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                        "com.drasator.sharenow.MySuggestionProvider",
                        3);
                suggestions.clearHistory();
                break;
            case R.id.gallery_view:
                // Both gallery_view and folder_view switch the mode and call the image and video
                // fragments' back handlers with true. Invalidating the menu makes
                // onPrepareOptionsMenu swap which toggle is visible. The casts depend on the
                // adapter's image and video indices pointing at fragments of those types.
                galleryMode = true;
                ((SourceSelectFragment) pagerAdapter.getItem(pagerAdapter.getImagesIndex()))
                        .handleBackPress(true);
                ((VideosFragment) pagerAdapter.getItem(pagerAdapter.getVideosIndex())).handleBack(true);
                invalidateOptionsMenu();
                break;

            case R.id.folder_view:
                galleryMode = false;
                ((SourceSelectFragment) pagerAdapter.getItem(pagerAdapter.getImagesIndex()))
                        .handleBackPress(true);
                ((VideosFragment) pagerAdapter.getItem(pagerAdapter.getVideosIndex())).handleBack(true);
                invalidateOptionsMenu();
                break;

            case android.R.id.home:
                // Calls onBackPressed directly, so the toolbar home button skips the exit dialog
                // that onKeyDown shows for the back key.
                super.onBackPressed();
                break;

            case R.id.smart_tool:
                startActivity(new Intent(this, MainActivity.class));
                break;

            // The cast assumes the current page is a FilesFragment. onPrepareOptionsMenu makes
            // this item visible only on that page.
            case R.id.menu_navigate_up:
                ((FilesFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).goBack();
                invalidateOptionsMenu();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Data load task started once in onPostCreate and cancelled in onDestroy.
     */
    public DataLoadTask loadTask;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // On first run scanTask is null, so both tasks always start the first time. Later calls on
        // the same instance skip this block.
        if (!initialized) {
            initialized = true;
            loadTask = new DataLoadTask(this);
            loadTask.execute();
            if (scanTask == null || scanTask.getStatus() == AsyncTask.Status.FINISHED) {
                scanTask = new FileLoadTask(this, new MainV2EmptyListener(this));
                scanTask.start(4);
            }
        }
        // The "key" extra picks a notification action: "type4" shows a notification dialog,
        // "type5" opens the target through gcmHandler and "type6" opens the notification page. Any
        // other value does nothing. notifier and gcmHandler must already exist, which initAds in
        // onCreate ensures.
        String notifierType = getIntent().getStringExtra("key");
        System.out.println("RxGCM 008 " + notifierType);
        if (notifierType != null) {
            if (notifierType.equals("type4")) {
                notifier.showNotificationDialog(this);
            } else if (notifierType.equals("type5")) {
                gcmHandler.openNotificationTarget(this);
            } else if (notifierType.equals("type6")) {
                notifier.openNotificationPage(this);
            }
        } else {
            System.out.println("RxGCM 009");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Menu items depend on the current page. Example: on the images tab with galleryMode true,
        // folder_view is shown and gallery_view and navigate-up are hidden. The files tab hides
        // both toggles and shows navigate-up only when its breadcrumb row has more than one child.
        // Every other tab hides all three.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof SourceSelectFragment || fragment instanceof VideosFragment) {
            menu.findItem(R.id.folder_view).setVisible(galleryMode);
            menu.findItem(R.id.gallery_view).setVisible(!galleryMode);
            menu.findItem(R.id.menu_navigate_up).setVisible(false);
        } else if (fragment instanceof FilesFragment) {

            LinearLayout breadCrumbLayout = ((FilesFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).ll_breadcrum;
            boolean isFilesFrag = breadCrumbLayout != null && breadCrumbLayout.getChildCount() > 1;
            if (isFilesFrag) {
                menu.findItem(R.id.menu_navigate_up).setVisible(true);
            } else {
                menu.findItem(R.id.menu_navigate_up).setVisible(false);
            }
            menu.findItem(R.id.folder_view).setVisible(false);
            menu.findItem(R.id.gallery_view).setVisible(false);
        } else {
            menu.findItem(R.id.menu_navigate_up).setVisible(false);
            menu.findItem(R.id.folder_view).setVisible(false);
            menu.findItem(R.id.gallery_view).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Brings the drawer switch in line with the stored password. setChecked fires
        // onCheckedChanged when the state changes, so an empty password unchecks the switch and
        // clears both password prefs. A stored password checks it and sets PREF_SHOW_PASSWORD to
        // true.
        if (passwordSwitch != null) {
            String savedPassword = Prefs.getStringPref(this, "PREF_SAVE_PASSWORD", "");
            if (TextUtils.isEmpty(savedPassword)) {
                passwordSwitch.setChecked(false);
            } else {
                passwordSwitch.setChecked(true);
            }
            passwordSwitch.requestLayout();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Built once when the class is initialized, from the external storage root, a separator and
     * FileUtils.folders.
     */
    private static final String folderPath = new StringBuilder(Environment.getExternalStorageDirectory().toString())
            .append(File.separator)
            .append(FileUtils.folders)
            .toString();

    @SuppressLint("RestrictedApi")
    public final void openProfile() {
        final int version = Build.VERSION.SDK_INT;
        // With the avatar view present, ProfileActivity opens with a shared-element transition on
        // that view; otherwise it opens plainly. From onCreate, userImage is still null at this
        // point, so the plain launch is used there.
        if (userImage != null) {
            @SuppressWarnings("unchecked")
            Pair<View, String> pairs[] = f.j.b.d.e.e.b_2.c(this, false,
                    new Pair[]{new Pair<View, String>(userImage, userImage.getTransitionName())});
            Intent profileIntent = new Intent(this, ProfileActivity.class);
            startActivityForResult(profileIntent, PROFILE_CODE, ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs).toBundle());
        } else {
            Intent profileIntent = new Intent(this, ProfileActivity.class);
            startActivityForResult(profileIntent, PROFILE_CODE);
        }
    }

    /**
     * Request code for ProfileActivity. onActivityResult reloads the avatar for it whatever the
     * result code, including a cancelled result.
     */
    private static final int PROFILE_CODE = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROFILE_CODE) {
            loadUserImage();
        }
    }

    /**
     * The avatar and name views are looked up on first use. The stored image path must be
     * non-null. Values "1" to "8" pick a built-in avatar. An empty value or "NA" (any case) shows
     * avatar 1 and saves "1" under user.imagepath, so the next call takes case "1". Any other
     * value loads a bitmap through profileImageLoader and falls back the same way when it returns
     * null.
     */
    public final void loadUserImage() {
        if (userImage == null) {
            userImage = (CircleImageView) findViewById(R.id.user_image);
        }
        String imagePath = UserPreferences.getInstance(this).getUserImagePath();
        if (imagePath.equals("") || imagePath.equalsIgnoreCase("NA")) {
            userImage.setImageResource(R.drawable.share_user_icon_1);
            SharedPreferences settings = UserPreferences.getInstance(this).share;
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("user.imagepath", "1");
            // commit() writes synchronously on the calling thread and returns whether the write
            // succeeded.
            editor.commit();
        } else {

            switch (imagePath) {
                case "1":
                    userImage.setImageResource(R.drawable.share_user_icon_1);
                    break;
                case "2":
                    userImage.setImageResource(R.drawable.share_user_icon_2);
                    break;

                case "3":
                    userImage.setImageResource(R.drawable.share_user_icon_3);
                    break;

                case "4":
                    userImage.setImageResource(R.drawable.share_user_icon_4);
                    break;

                case "5":
                    userImage.setImageResource(R.drawable.share_user_icon_5);
                    break;

                case "6":
                    userImage.setImageResource(R.drawable.share_user_icon_6);
                    break;

                case "7":
                    userImage.setImageResource(R.drawable.share_user_icon_7);
                    break;

                case "8":
                    userImage.setImageResource(R.drawable.share_user_icon_8);
                    break;
                default:
                    File file = new File(SendActivity.PATH, "user_profile.jpg");
                    // profileImageLoader must already be created, which onCreate does just before
                    // its first loadUserImage call.
                    Bitmap bitmap = profileImageLoader.getProfileBitmap();
                    if (bitmap != null) {
                        userImage.setImageBitmap(bitmap);
                        userImage.setBorderColor(ContextCompat.getColor(this, android.R.color.white));
                        userImage.setBorderWidth(3);
                    } else {
                        userImage.setImageResource(R.drawable.share_user_icon_1);
                        SharedPreferences settings = UserPreferences.getInstance(this).share;
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("user.imagepath", "1");
                        editor.commit();
                    }
                    break;
            }
        }

        if (header_layout == null) {
            header_layout = (LinearLayout) findViewById(R.id.header_layout);
            // The header click listener is attached only here, so onClick's profile branch depends
            // on this method having run once.
            header_layout.setOnClickListener(this);
        }

        if (userName == null) {
            userName = (TextView) findViewById(R.id.user_name);
        }

        String name = UserPreferences.getInstance(this).getUserName();

        // Capitalises only names longer than two characters: "bob" becomes "Bob", while "al" stays
        // "al". The name must be non-null.
        if (name.length() > 2) {
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
        }
        userName.setText(name);
    }

    @Override
    public void onClick(final View v) {

        // Every click routed here first tries to show an interstitial. The branches then compare
        // view ids with fields set in onCreate and loadUserImage, which must not be null.
        showInterstitial();
        int id = v.getId();
        if (id == header_layout.getId()) {

            openProfile();
        } else if (id == internalStorageLayout.getId()) {

            // Starts two activities in a row. CleanerActivity, started second, ends up on top of
            // BatchUninstaller.
            Intent batchUninstallerIntent = new Intent(MainActivityV2.this, BatchUninstaller.class);
            startActivity(batchUninstallerIntent);


            Intent cleanerInstaller = new Intent(MainActivityV2.this, CleanerActivity.class);
            startActivity(cleanerInstaller);
        } else if (id == externalStorageLayout.getId()) {
            Intent intent = new Intent(MainActivityV2.this, SendActivity.class);
            intent.putExtra("directory", startDirectory);
            startActivity(intent);

        } else if(id == btnReceive.getId() || id == btnReceiveToolbar.getId()){
            // Goes through launchActivity, so the receiver screen opens only once write-settings
            // access is granted.
            launchActivity(ReceiverShareActivity.class);

        }

    }


    public boolean isSelectedPath(String filePath) {
        // A null path counts as not selected instead of building a File from it.
        return filePath != null ? containsSelected(new File(filePath)) : false;
    }

    public boolean add(String url, Object object) {
        // The status bar is hidden before the existence check, so even a path that does not exist
        // leaves it hidden. A missing file shows a toast and returns false without touching the
        // selection.
        hideBottomStatus();
        File file = new File(url);
        if (!file.exists()) {
            showToastById(R.string.file_not_exist);
            return false;
        }
        return toggleSelection(file, object);
    }

    /**
     * Flies a copy of a row's icon to the send button. The icon is taken from img_category, or
     * from imgFileIcon when the row has none. If neither exists, it returns with animateView
     * already made visible.
     */
    public void animate(View v) {
        animateView.setVisibility(View.VISIBLE);
        ImageView contentView = (ImageView) v.findViewById(R.id.img_category);
        if (contentView == null) {
            contentView = (ImageView) v.findViewById(R.id.imgFileIcon);
        }
        if (contentView == null) {
            return;
        }
        animateView.setImageDrawable(contentView.getDrawable());
        // The new size takes effect at the next layout pass. Until then, getWidth and getHeight on
        // animateView still return the previous size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentView.getWidth(), contentView.getHeight());
        animateView.setLayoutParams(layoutParams);

        int[] rlPos = new int[2];
        bottomLayout.getLocationOnScreen(rlPos);
        int rlx = rlPos[0];
        int rly = rlPos[1];

        int[] btnPos = new int[2];
        btn_send.getLocationOnScreen(btnPos);
        int btnx = btnPos[0];
        int btny = btnPos[1];

        // Fall back to the copy of the send button when the original is not laid out on screen
        if (btnx <= 0 || btny <= 0) {
            View btn_send_copy = findViewById(R.id.btn_send_copy);
            btn_send_copy.getLocationOnScreen(btnPos);
            btnx = btnPos[0];
            btny = btnPos[1];
        }

        // Centres the icon over the send button, relative to bottomLayout's origin. Example:
        // bottomLayout at (0,1800), button at (900,1850) sized 120x60, icon 80x80: x = 900 - 0 +
        // 60 - 40 = 920 and y = 1850 - 1800 + 30 - 40 = 40.
        float x = btnx - rlx + btn_send.getWidth() / 2 - animateView.getWidth() / 2;
        float y = btny - rly + btn_send.getHeight() / 2 - animateView.getHeight() / 2;
        animateView.setX(x);
        animateView.setY(y);

        animateView.requestLayout();

        int[] piPos = new int[2];
        animateView.getLocationOnScreen(piPos);
        int ix = piPos[0];
        int iy = piPos[1];

        int[] curPos = new int[2];
        contentView.getLocationOnScreen(curPos);
        int cx = curPos[0];
        int cy = curPos[1];

        // setX and setY apply at once, so animateView's screen position already includes them. sx
        // and sy are its offset from the source icon, and translating from (-sx, -sy) to 0 starts
        // the flight over the tapped icon and ends it at the button.
        float sx = ix - cx;
        float sy = iy - cy;

        // Over 600 ms with acceleration, the icon moves, fades from opaque to invisible and
        // shrinks to 0.8 around the parent's bottom-right corner. fillAfter keeps the end state
        // after the animation.
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.setDuration(600);
        set.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation tAnim = new TranslateAnimation(-sx, 0f, -sy, 0f);
        set.addAnimation(tAnim);
        AlphaAnimation aAnim = new AlphaAnimation(1f, 0f);
        set.addAnimation(aAnim);
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 1f);
        set.addAnimation(scaleAnim);
        set.setAnimationListener(new MainFlyAnimationListener(this));
        animateView.startAnimation(set);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on without a saved password turns it back off and opens
        // ChangePasswordActivity. That setChecked(false) re-enters this method with false, which
        // sets PREF_SHOW_PASSWORD to false and empties PREF_SAVE_PASSWORD. Turning it off always
        // erases the saved password.
        if(isChecked){
            if(TextUtils.isEmpty(Prefs.getStringPref(getApplicationContext(), "PREF_SAVE_PASSWORD", ""))){
                passwordSwitch.setChecked(false);
                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                Prefs.setBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", false);
            } else {
                Prefs.setBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", true);
            }
        } else {
            Prefs.setBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", false);
            Prefs.setStringPref(getApplicationContext(), "PREF_SAVE_PASSWORD", "");
        }
    }

    public final <T extends app.media.ui.BaseActivity> void launchActivity(Class<T> activity) {
        // On Android 6.0 and later, the target opens only when this app may write system settings.
        // Otherwise the system screen for granting that access opens instead, and the target is
        // not started, so the user must trigger it again. Earlier versions start it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                startActivity(new Intent(this, activity));
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(this, activity));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This layout is replaced by the setContentView call further down. Every findViewById
        // below resolves against activity_main_v2.
        setContentView(R.layout.sendactivity);
        f.j.b.d.e.e.b_2.e(f.j.b.d.e.e.b_2.Vd(UserPreferences.getInstance(this).getStyleSetting()), this);
        // Opens the profile screen at once when no profile has been set. userImage is still null
        // here, so no shared-element transition is used.
        if (!UserPreferences.getInstance(this).isProfileSet()) {
            openProfile();
        }
        // Copies the first-run flag into SendActivity's static field, where other screens can read
        // it.
        SendActivity.firstRun = UserPreferences.getInstance(this).isFirstRun();

        setContentView(R.layout.activity_main_v2);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.app_name));
        }

        String font_roboto_Light = "Roboto_Light.ttf";
        // Applies the font only to views that exist in the decor view now. The instance is kept
        // for fragments through getFontApplier.
        FontApplier fontApplier = new FontApplier(getApplicationContext(), font_roboto_Light);
        fontApplier.applyTo(getWindow().getDecorView());
        this.fontApplier = fontApplier;

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_send = (LinearLayout) findViewById(R.id.btn_send);
        animateView = (ImageView) findViewById(R.id.iv_animate_view);

        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        countText = (TextView) findViewById(R.id.txt_count);

        btn_send.setOnClickListener(new MainSendClickListener(this));
        btn_cancel.setOnClickListener(new MainCancelClickListener(this));

        // Titles and fragments are appended in pairs so their indices match: 0 files, 1 apps, 2
        // images, 3 videos, 4 music, 5 docs.
        pagerAdapter = new SectionsAdapter(getSupportFragmentManager());

        Fragment fileFrag = new FilesFragment();
        // A "directory" extra is forwarded to the files fragment as its argument.
        if (getIntent().hasExtra("directory")) {
            Bundle bundle = new Bundle();
            bundle.putString("directory", getIntent().getStringExtra("directory"));
            fileFrag.setArguments(bundle);
        }
        final String FR_FILES = getString(R.string.frag_files);
        pagerAdapter.fragmentList.add(fileFrag);
        pagerAdapter.titleList.add(FR_FILES);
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
        // A limit equal to the page count keeps all six fragments alive instead of destroying
        // off-screen pages.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);

        animation = AnimationUtils.loadAnimation(MainActivityV2.this, R.anim.shake);



        // Without a directory extra the screen opens on the apps tab (index 1); with one it stays
        // on the files tab.
        if (!(getIntent().hasExtra("directory"))) {
            viewPager.setCurrentItem(1);
        }

        // Must run before any click reaches onClick, since showInterstitial reads the interstitial
        // field this sets.
        initAds();

        // Setup up the action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // From Android 8.0 (API 26), the drawer's layoutCache row is hidden and the
        // ll_cp_layoutCache view is shown. Earlier versions show layoutCache.
        if (Build.VERSION.SDK_INT >= 26) {
            findViewById(R.id.layoutCache).setVisibility(View.GONE);
            findViewById(R.id.ll_cp_layoutCache).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutCache).setVisibility(View.VISIBLE);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if (fab != null)
            fab.setOnClickListener(new MainFabListener(this));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new MainDrawerToggle(
                this
                , this
                , drawer
                , toolbar
                , R.string.navigation_drawer_open
                , R.string.navigation_drawer_close
                );
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            Menu menu = navigationView.getMenu();
        }

        // The same drawer again, stored in the field that onKeyDown and getDrawerLayout use.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationViewNew = (NavigationView) findViewById(R.id.nav_view);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.main_appbarlayout);
        LinearLayout btnSend = (LinearLayout) findViewById(R.id.btn_send);
        btnReceive = (LinearLayout) findViewById(R.id.btn_receive);
        Button btnSendToolbar = (Button) findViewById(R.id.btn_send_toolbar);
        btnReceiveToolbar = (Button) findViewById(R.id.btn_receive_toolbar);

        headerContainer = (LinearLayout) findViewById(R.id.ll_header);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.main_collapsing);

        internalStorageLayout = (RelativeLayout) findViewById(R.id.rl_internal);
        externalStorageLayout = (LinearLayout) findViewById(R.id.rl_external);

        TextView txtInternal = (TextView) findViewById(R.id.txt_internal);
        TextView txtExternal = (TextView) findViewById(R.id.txt_external);

        ImageView imgInternal = (ImageView) findViewById(R.id.img_l_storage);
        ImageView imgExternal = (ImageView) findViewById(R.id.img_l_sd);

        ProgressBar progressInternal = (ProgressBar) findViewById(R.id.progress_internal);
        ProgressBar progressExternal = (ProgressBar) findViewById(R.id.progress_external);

        layoutSend = (LinearLayout) findViewById(R.id.layout_send);
        bottomStatusLayout = (RelativeLayout) findViewById(R.id.bottom_st_layout);
        layoutReceive = (LinearLayout) findViewById(R.id.layout_receive);

        layoutSend.setOnClickListener(new MainLayoutSendListener(this));

        layoutReceive.setOnClickListener(new MainLayoutReceiveListener(this));

        // Created before loadUserImage because that method's default branch reads the bitmap
        // through this loader.
        profileImageLoader = new ProfileImageLoader(this);
        loadUserImage();

        // When the show-password preference is on, the password page is opened over this screen at
        // startup.
        boolean isPassowrdOn = Prefs.getBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", false);

        if (isPassowrdOn) {
            startActivity(new Intent(this, PasswordPageActivity.class));
        }

        adManager2 = new NativeAdLoader(this);

        // Users who are not subscribed get a native ad loaded into ads_container. Subscribers get
        // the ad progress view hidden, and the ll_cp_layoutCache click listener is attached in
        // that branch.
        if (!AppState.isSubscribed(this)) {
            NativeAdLoader adLoader = adManager2;
            ViewGroup adsContainer = (ViewGroup) findViewById(R.id.ads_container);
            adLoader.listener = new MainAdListener(this);
            adLoader.container = adsContainer;
            adLoader.new LoadTask().execute();
        } else {
            View adContainer = findViewById(R.id.adsProgress);
            if (adContainer != null) adContainer.setVisibility(View.GONE);

            findViewById(R.id.ll_cp_layoutCache).setOnClickListener(new MainCacheShortcutListener(this));
        }
        // Second run of initAds. It replaces the gcmHandler and notifier built by the first call.
        initAds();

        // Handle Archive Setting
        BackupActivity.archivePath = UserPreferences.getInstance(this).getArchivePath();

        LinearLayout nav_History = (LinearLayout) findViewById(R.id.nav_History);
        LinearLayout nav_Received = (LinearLayout) findViewById(R.id.nav_Received);
        nav_History.setOnClickListener(new MainDeviceHistoryListener(this));
        nav_Received.setOnClickListener(new MainReceivedDataListener(this));

        LinearLayout layoutRemoveAds = (LinearLayout) findViewById(R.id.layoutRemoveAds);
        LinearLayout layoutSettings = (LinearLayout) findViewById(R.id.layoutSettings);
        LinearLayout layoutJunkPhoto = (LinearLayout) findViewById(R.id.layoutJunkPhoto);
        LinearLayout layoutBatch = (LinearLayout) findViewById(R.id.layoutBatch);
        LinearLayout layoutCache = (LinearLayout) findViewById(R.id.layoutCache);
        LinearLayout layoutAppBackup = (LinearLayout) findViewById(R.id.layoutAppBackup);
        // onResume later syncs this switch with the stored password. The listener set here sees
        // those changes.
        passwordSwitch = (SwitchCompat) findViewById(R.id.switchPassword);
        passwordSwitch.setOnCheckedChangeListener(this);
        LinearLayout layoutPasswordRecovery = (LinearLayout) findViewById(R.id.layoutPasswordRecovery);
        LinearLayout layoutShare = (LinearLayout) findViewById(R.id.layoutShare);
        LinearLayout layoutFeedback = (LinearLayout) findViewById(R.id.layoutFeedback);
        LinearLayout layoutRate = (LinearLayout) findViewById(R.id.layoutRate);
        LinearLayout layoutAbout = (LinearLayout) findViewById(R.id.layoutAbout);

        if (AppState.isSubscribed(this))
            findViewById(R.id.ads_section).setVisibility(View.GONE);


        layoutAbout.setOnClickListener(new MainSessionListener(this));
        layoutRemoveAds.setOnClickListener(new MainUpdateListener(this));
        layoutSettings.setOnClickListener(new MainSettingsListener(this));
        layoutJunkPhoto.setOnClickListener(new MainDuplicateImageListener(this));
        layoutBatch.setOnClickListener(new MainBatchListener(this));
        layoutCache.setOnClickListener(new MainCacheListener(this));
        layoutAppBackup.setOnClickListener(new MainAppBackupListener(this));
        layoutPasswordRecovery.setOnClickListener(new MainPasswordRecoveryListener(this));
        layoutShare.setOnClickListener(new MainShareListener(this));
        layoutFeedback.setOnClickListener(new MainFeedbackListener(this));
        layoutRate.setOnClickListener(new MainRateListener(this));

        AdManager.getInstance().loadAds(MainActivityV2.this);
        showPasswordPageIfNeeded();

        System.out.println("slave print " + AppState.isSubscribed(this));
    }


    public final void initAds() {
        // Each call builds a new notification handler and notifier. The interstitial and banner
        // are set up only when ads are enabled; otherwise interstitial keeps its old value, null
        // at first, and showInterstitial does nothing.
        gcmHandler = new StartAppProvider();

        notifier = new DialogUtils();

        if (FileUtils.isAdsEnabled(this)) {

            this.interstitial = AdManager.getInstance();

            this.ads_layout = (LinearLayout) findViewById(R.id.adsbanner);
            if (this.ads_layout != null) {
                this.ads_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // AppBarLayout's vertical offset is 0 when fully expanded and grows negative as it
        // collapses, so percentage reduces to -i / maxScroll. Example: toolbar height 600 with
        // collapsedHeight 0 and i = -150 gives 1 - 450/600 = 0.25.
        int maxScroll = collapsingToolbar.getHeight() - collapsedHeight;
        float percentage = (float) (maxScroll + i) / maxScroll;
        percentage = 1 - percentage;

        // Clamps to the range 0 to 1 so the alpha value stays valid.
        if (percentage < 0.0f) {
            percentage = 0.0f;
        }

        if (percentage > 1.0f) {
            percentage = 1.0f;
        }
        headerContainer.setAlpha(percentage);
        // When fully expanded (0), the header is hidden and the toolbar becomes transparent; any
        // collapse shows the header and gives the toolbar the primary colour.
        headerContainer.setVisibility(percentage == 0.0f ? View.GONE : View.VISIBLE);
        if (percentage != 0.0f) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.trans));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Remembers the tapped item and closes the drawer. Returning true shows the item as
        // selected.
        selectedNavId = menuItem.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    public static void setNavIdAndClose(MainActivityV2 main, int id) {
        // Shows an interstitial if one is available and resets the remembered drawer item to 0.
        main.showInterstitial();
        main.selectedNavId = 0;
    }

    public static void showSenderDevices(MainActivityV2 mainActivity, ArrayList folders) {
        // Hides the tabs, the bottom bar and every menu item except retry_scan, and collapses any
        // open search. It then opens SenderDeviceActivity with the folders list as an extra. The
        // menu must already exist, so onCreateOptionsMenu has to have run.
        mainActivity.tabLayout.setVisibility(View.GONE);
        mainActivity.bottomLayout.setVisibility(View.GONE);
        for (int i = 0; i < mainActivity.menu.size(); i++) {
            mainActivity.menu.getItem(i).setVisible(false);
        }
        MenuItem retry = mainActivity.menu.findItem(R.id.retry_scan);
        if (retry != null) {
            retry.setVisible(true);
        }
        if (mainActivity.searchView != null) {
            mainActivity.searchView.clearFocus();
            mainActivity.searchItem.collapseActionView();
        }
        mainActivity.startActivity(
                new Intent(mainActivity, SenderDeviceActivity.class).putExtra(FileConstants.folderName, folders));
    }
}
