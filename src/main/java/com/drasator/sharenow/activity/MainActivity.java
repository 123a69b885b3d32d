/*
 * Drives the home screen of a file-sharing app. It wires dashboard tiles, drawer entries and
 * buttons to listener objects, shows the user's avatar and name, lists apps awaiting updates, and
 * places ad and banner views according to subscription and ad settings. onCreate inflates the
 * layout and calls initializeViews, which fills the view fields that onPostCreate, onClick,
 * onResume and onOffsetChanged later read, so that order must hold. onPostCreate starts the fetch
 * and file-load tasks once per instance, and onDestroy cancels them. Send and Receive pass through
 * the write-settings and location checks, and lastAction remembers which one to resume after a
 * permission grant.
 */
package com.drasator.sharenow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import engine.ads.NotifyHelper;
import app.engine.AdManager;
import engine.update.InAppUpdateManager;
import engine.update.InstallStateListener;
import engine.update.UpdateInfoListener;
import engine.update.UpdateResumeListener;
import engine.update.UpdateTaskListener;
import app.ads.listeners.Lifecycle;
import app.ads.AppState;
import app.ads2.DialogUtils;

import com.app.share.activity.DeviceAndHistoryActivity;
import com.app.share.engine.TransLaunchFullAdsActivity;
import com.app.share.util.Prefs;
import com.app.share.util.Utils;
import com.app.share.views.CircleImageView;
import com.telnevia.DashboardActivity;
import com.telnevia.whatsappstatus.StatusLauncherActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.evdadex.share.activity.ReceiverShareActivity;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;
import com.drasator.sharenow.R;
import com.drasator.sharenow.batchuninstaller.BatchUninstaller;
import com.drasator.sharenow.cachecleaner.CleanerActivity;
import com.drasator.sharenow.notification.NotificationAlarmReceiver;
import com.drasator.sharenow.notification.NotificationCancelReceiver;
import com.drasator.sharenow.permissionpromp.PermissionActivity;
import com.drasator.sharenow.softwareupdate.SoftwareUpdatePromptActivity;
import com.drasator.sharenow.softwareupdate.UpdateForDownLoadedApp;

import app.permission.BaseActivity;
import f.j.b.d.e.e.b_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.sharing.home.listener.ImageInfoListener;
import app.permission.LocationSettingsListener;
import app.sharing.home.listener.PostDelayedRunnable;
import app.sharing.home.listener.FileLoadCallback;
import app.sharing.home.listener.FabClickListener;
import app.sharing.home.listener.MoreAppsListener;
import app.sharing.home.listener.ReceivedListener;
import app.sharing.home.listener.HistoryListener;
import app.sharing.home.listener.HowItWorksListener;
import app.sharing.home.listener.RemoveAdsListener;
import app.sharing.home.listener.FaqListener;
import app.sharing.home.listener.SettingsListener;
import app.sharing.home.listener.ShareListener;
import app.sharing.home.listener.AboutListener;
import app.sharing.home.listener.FeedbackListener;
import app.sharing.home.listener.MainDrawerToggle;
import app.sharing.home.listener.RateListener;
import app.sharing.home.listener.UninstallListener;
import app.sharing.home.listener.SoftwareListener;
import app.sharing.home.listener.ReceiverFilesListener;
import app.sharing.home.listener.TransferHistoryListener;
import app.sharing.home.listener.FloatingIconListener;
import app.sharing.home.listener.SmallBannerListener;
import app.sharing.home.listener.HistoryCardListener;
import app.sharing.home.listener.ReceivedCardListener;
import app.sharing.home.listener.JunkListener;
import app.sharing.home.listener.MoreListener;
import app.sharing.home.listener.CpOneListener;
import app.sharing.home.listener.GameZopListener;
import app.sharing.home.listener.CpTwoListener;
import app.sharing.home.listener.PhotoListener;
import app.ui.listeners.MainBatchUninstallListener;
import app.ui.listeners.MainBackupListener;
import app.ui.listeners.MainNoConnectionListener;
import app.ui.listeners.MainNoInternetListener;
import app.ui.listeners.MainRatingListener;
import app.ui.listeners.MainShareLinkListener;
import app.ui.listeners.MainStatusDownloaderListener;
import app.ui.listeners.MainDownloadManagerListener;
import app.ui.listeners.MainSoftwareUpdateListener;
import app.sharing.home.listener.SubFaqListener;
import app.media.FileLoadTask;
import app.sharing.home.core.data.FetchTask;
import app.sharing.home.core.data.UserSession;
import app.gallery.sections.FileUtils;
import app.sharing.home.core.util.ProfileHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as its own listener for drawer items, the Send, Receive and storage clicks, app bar
 * offsets and the password switch, and implements the ad Lifecycle through start and stop.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, AppBarLayout.OnOffsetChangedListener, CompoundButton.OnCheckedChangeListener, Lifecycle {
    /**
     * Created in onCreate, which also fills its appUpdateManager; onResume queries that manager
     * again, so it relies on onCreate having run first.
     */
    public InAppUpdateManager inAppUpdateManager;
    public FileLoadTask dataTask;
    /**
     * Guards onPostCreate so the fetch and file-load tasks start only once per activity instance.
     */
    public boolean taskStarted = false;
    public FetchTask fetchTask;
    /**
     * Id of the drawer item picked last; resetMenuState sets it back to 0.
     */
    public int selectedMenuId = 0;
    /**
     * Shows the notice chosen by the type5 notification key in onPostCreate.
     */
    public NotifyHelper notifyHelper;
    /**
     * Shows the prompt and rating dialogs chosen by the type4 and type6 notification keys in
     * onPostCreate.
     */
    public DialogUtils pushHelper;
    /**
     * The three icon slots and the label of the pending-update app row, all filled by
     * loadInstalledAppIcons.
     */
    public ImageView appIcon1;
    public ImageView appIcon2;
    public ImageView appIcon3;
    public TextView appListText;
    /**
     * Set by every onClick and by resetMenuState; onResume then collapses the app bar and clears
     * the flag, so the collapse happens once per set.
     */
    public boolean expandAppBarOnResume;
    /**
     * Holds "Send" or "Receive", recorded before the permission checks so that
     * onRequestPermissionsResult knows which screen to open after a grant.
     */
    public String lastAction;
    public NavigationView navView;
    /**
     * navDrawer and drawerLayout are both looked up from the same drawer_layout id; onBackPressed
     * works through navDrawer and onResume through drawerLayout.
     */
    public DrawerLayout navDrawer;
    public DrawerLayout drawerLayout;
    /**
     * Passed as the "directory" extra when the external storage tile opens SendActivity; this
     * class never assigns it, so it is null unless set from outside.
     */
    public String directoryPath = null;
    /**
     * Toolbar height in pixels, resolved from the theme in onPostCreate; it stays 0 if the
     * attribute can't be resolved, and onOffsetChanged subtracts it from the collapsing toolbar
     * height.
     */
    public int actionBarHeight;
    /**
     * Only set when ads are enabled in onCreate, so code that uses it must allow for null.
     */
    public AdManager adsManager;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView editProfileIcon;
    public CircleImageView userImage;
    public TextView userNameText;
    /**
     * Loads the custom profile photo in loadUserProfile's fallback branch, so it must exist before
     * that method first runs.
     */
    public ProfileHelper profileHelper;
    public SwitchCompat passwordSwitch;
    public ImageView shareLinkButton;
    public RelativeLayout sendButton;
    public RelativeLayout receiveButton;
    public RelativeLayout internalStorageLayout;
    public LinearLayout externalStorageLayout;
    /**
     * headerView fades in and out with the app bar in onOffsetChanged, ads_layout receives the top
     * banner when ads are on, and loadUserProfile looks up header_layout the first time it runs.
     */
    public LinearLayout headerView, ads_layout, header_layout;
    public LinearLayout adsBannerFooter;
    /**
     * Shown instead of appUpdateText when at least one stored package exists.
     */
    public LinearLayout appUpdateLayout;
    public TextView appUpdateText;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, including the lookups in initializeViews.
        setContentView(R.layout.activity_main_v3);

        b_2.e(b_2.Vd(UserSession.getInstance(MainActivity.this).getAnalyticsKey()), MainActivity.this);

        // An incomplete profile opens the profile screen, but the home screen still finishes
        // building underneath it.
        if (!UserSession.getInstance(this).isProfileComplete()) {
            ProfileActivity.startProfile(this, true);
        }
        inAppUpdateManager = new InAppUpdateManager(this);
        // Copies the stored device name into SendActivity's static field so the send flow can use
        // it.
        SendActivity.deviceName = UserSession.getInstance(this).getDeviceName();

        // Fills the view fields; later steps such as the shareLinkButton listener and everything
        // in onPostCreate depend on them being set.
        initializeViews();
        findViewById(R.id.img_info).setOnClickListener(new ImageInfoListener(MainActivity.this));

        // Subscribers don't get the remove-ads entry.
        if (AppState.isSubscribed(this)) {
            findViewById(R.id.layoutRemoveAds).setVisibility(View.GONE);
        }

        // profileHelper must be created before loadUserProfile, because that method's fallback
        // branch calls it.
        profileHelper = new ProfileHelper(this);
        loadUserProfile();
        // When the lock flag is on, the password page opens over the home screen at startup.
        if (Prefs.getBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", false)) {
            startActivity(new Intent(this, PasswordPageActivity.class));
        }

        notifyHelper = new NotifyHelper();
        pushHelper = new DialogUtils();

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.ads_layout);
        // The top ad container is shown only when ads are enabled and the ad manager returns a
        // banner view, and a null view hides it again. With ads disabled, its visibility is left
        // as the layout sets it and adsManager stays null.
        if (FileUtils.isAdsEnabled(this)) {
            adsManager = AdManager.getInstance();
            ads_layout = (LinearLayout) findViewById(R.id.adsbanner);
            rl.setVisibility(View.VISIBLE);
            View view;
            view = AdManager.getInstance().getBannerView(this);
            if (view != null) {
                ads_layout.addView(view);
            } else {
                rl.setVisibility(View.GONE);
            }
        }

        adsBannerFooter = (LinearLayout) findViewById(R.id.adsbannerFooter);
        // The footer slot always gets a view: variant A when exitPromptText is "1" in any letter
        // case, variant B otherwise.
        if (AppState.exitPromptText.equalsIgnoreCase("1")) {
            adsBannerFooter.addView(AdManager.getInstance().getFooterAdA(this));
        } else {
            adsBannerFooter.addView(AdManager.getInstance().getFooterAdB(this));
        }
        // Copies the session's backup path into BackupActivity's static field.
        BackupActivity.archivePath = UserSession.getInstance(this).getBackupPath();

        LinearLayout layoutReceived = (LinearLayout) findViewById(R.id.layoutReceived);
        LinearLayout layout_History = (LinearLayout) findViewById(R.id.layout_History);
        LinearLayout moreAppsLayout = (LinearLayout) findViewById(R.id.moreapp_layout);
        // Each drawer and dashboard entry gets its own listener object holding this activity, so
        // these clicks are handled in those classes and not in onClick.
        moreAppsLayout.setOnClickListener(new MoreAppsListener(MainActivity.this));
        layoutReceived.setOnClickListener(new ReceivedListener(MainActivity.this));
        layout_History.setOnClickListener(new HistoryListener(MainActivity.this));
        LinearLayout howItWorks = (LinearLayout) findViewById(R.id.howitsworklayout);
        howItWorks.setOnClickListener(new HowItWorksListener(MainActivity.this));
        LinearLayout removeAdsLayout = (LinearLayout) findViewById(R.id.layoutRemoveAds);
        removeAdsLayout.setOnClickListener(new RemoveAdsListener(MainActivity.this));

        LinearLayout layoutFeedBack = (LinearLayout) findViewById(R.id.layoutFAQ);
        layoutFeedBack.setOnClickListener(new FaqListener(MainActivity.this));

        LinearLayout settingsLayout = (LinearLayout) findViewById(R.id.layoutSetting);
        settingsLayout.setOnClickListener(new SettingsListener(MainActivity.this));

        LinearLayout shareLayout = (LinearLayout) findViewById(R.id.layoutShare);
        shareLayout.setOnClickListener(new ShareListener(MainActivity.this));

        LinearLayout layoutFeedback = (LinearLayout) findViewById(R.id.layoutFeedback);
        LinearLayout layoutRate = (LinearLayout) findViewById(R.id.layoutRate);
        LinearLayout layoutAbout = (LinearLayout) findViewById(R.id.layoutAbout);
        LinearLayout layoutBatch_uninstall = (LinearLayout) findViewById(R.id.layoutBatch_uninstall);
        LinearLayout layoutSoftware = (LinearLayout) findViewById(R.id.layoutSoftware);
        layoutAbout.setOnClickListener(new AboutListener(MainActivity.this));
        layoutFeedback.setOnClickListener(new FeedbackListener(MainActivity.this));
        layoutRate.setOnClickListener(new RateListener(MainActivity.this));
        layoutBatch_uninstall.setOnClickListener(new UninstallListener(MainActivity.this));
        layoutSoftware.setOnClickListener(new SoftwareListener(MainActivity.this));

        LinearLayout layoutTransferHistory = (LinearLayout) findViewById(R.id.layoutTransferhistory);
        LinearLayout layoutReceiverFiles = (LinearLayout) findViewById(R.id.layoutReceiverFiles);
        layoutReceiverFiles.setOnClickListener(new ReceiverFilesListener(MainActivity.this));
        layoutTransferHistory.setOnClickListener(new TransferHistoryListener(MainActivity.this));

        findViewById(R.id.layoutHistory).setOnClickListener(new HistoryCardListener(MainActivity.this));
        findViewById(R.id.layoutRecieved).setOnClickListener(new ReceivedCardListener(MainActivity.this));
        findViewById(R.id.layoutJunk).setOnClickListener(new JunkListener(MainActivity.this));

        LinearLayout layoutMore = (LinearLayout) findViewById(R.id.layoutMore);
        // The More tile reads its icon and label as children 0 and 1 of the layout, so the layout
        // must keep that order. Non-subscribers see a Get Pro tile and subscribers see a settings
        // tile.
        ImageView layoutMoreImage = (ImageView) layoutMore.getChildAt(0);
        TextView layoutMoreText = (TextView) layoutMore.getChildAt(1);
        if (!AppState.isSubscribed(this)) {
            layoutMoreImage.setImageResource(R.drawable.ic_db_get_pro);
            layoutMoreText.setText("Get Pro");
        } else {
            layoutMoreImage.setImageResource(R.drawable.ic_db_setting);
            layoutMoreText.setText(getString(R.string.action_settings));
        }
        layoutMore.setOnClickListener(new MoreListener(MainActivity.this));

        // request the app update info and register the update listeners
        InAppUpdateManager updateManager = inAppUpdateManager;
        // Builds the update manager on the helper's activity and starts one getAppUpdateInfo task.
        // The install-state listener is assigned before the completion listeners are attached.
        Activity activity = updateManager.activity;
        updateManager.appUpdateManager = AppUpdateManagerFactory.create(activity);
        Task<AppUpdateInfo> updateInfoTask = updateManager.appUpdateManager.getAppUpdateInfo();
        updateManager.installStateListener = new InstallStateListener(updateManager);
        updateInfoTask.addOnCompleteListener(new UpdateInfoListener(updateManager, this));
        UpdateTaskListener updateTaskListener = new UpdateTaskListener(updateManager, this);
        // Both listeners hang off the same task; the complete listener fires on any outcome, while
        // this success listener runs only when the query succeeds and is delivered on the main
        // thread executor.
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateTaskListener);

        //handling the notification click
        String click_value = getIntent().getStringExtra("click_value");
        // click_value comes from a notification tap; when the extra is missing or its value
        // matches no case, nothing happens.
        if (click_value != null) {
            switch (click_value) {
                // Both update cases show an interstitial and open the update screen with request
                // code 73, which onActivityResult doesn't handle. Only this case also broadcasts
                // to NotificationCancelReceiver with action btn_action and TYPE_4 set to 1202.
                case "Update Found":
                    AdManager.getInstance().showInterstitial(MainActivity.this, true);
                    System.out.println("MainActivity.onCreate update");
                    startActivityForResult(new Intent(MainActivity.this, UpdateForDownLoadedApp.class).putExtra("_data", "Update Found"), 73);
                    Intent intent = new Intent(this, NotificationCancelReceiver.class);
                    intent.setAction("btn_action");
                    intent.putExtra("TYPE_4", 1202);
                    sendBroadcast(intent);
                    break;
                case "_key_notification":
                    System.out.println("MainActivity.onCreate update");
                    AdManager.getInstance().showInterstitial(MainActivity.this, true);
                    startActivityForResult(new Intent(MainActivity.this, UpdateForDownLoadedApp.class).putExtra("_data", "Update Found"), 73);
                    break;
                case "history":
                    b_2.q(MainActivity.this, "AN_PushNotification_history");
                    // The remaining cases each open a single screen.
                    startActivity(new Intent(this, DeviceAndHistoryActivity.class));
                    break;
                case "received":
                    b_2.q(MainActivity.this, "AN_PushNotification_received");
                    startActivity(new Intent(this, ReceivedDataActivity.class));
                    break;
                case "status_downloader":
                    b_2.q(MainActivity.this, "AN_PushNotification_status_downloader");
                    startActivity(new Intent(this, StatusLauncherActivity.class));
                    break;
                case "download_manager":
                    b_2.q(MainActivity.this, "AN_PushNotification_download_manager");
                    startActivity(new Intent(this, DashboardActivity.class));
                    break;
                case "software_update_check":
                    b_2.q(MainActivity.this, "AN_PushNotification_software_update_check");
                    startActivity(new Intent(this, SoftwareUpdatePromptActivity.class));
                    break;
            }
        }

        showPasswordPageIfNeeded();

        RelativeLayout cleanRamButton = (RelativeLayout) findViewById(R.id.cp1);
        LinearLayout cacheCleanerButton = (LinearLayout) findViewById(R.id.cp2);

        // These listeners can be replaced below. setOnClickListener keeps only the last listener,
        // so for non-subscribers with ads disabled, cp1 and cp2 clicks go to the no-connection and
        // no-internet listeners instead.
        cleanRamButton.setOnClickListener(new CpOneListener(MainActivity.this));
        cacheCleanerButton.setOnClickListener(new CpTwoListener(MainActivity.this));

        findViewById(R.id.layoutPhoto).setOnClickListener(new PhotoListener(MainActivity.this));
        findViewById(R.id.layoutBatch).setOnClickListener(new MainBatchUninstallListener(MainActivity.this));
        findViewById(R.id.layoutAppBackUp).setOnClickListener(new MainBackupListener(MainActivity.this));

        // Subscribers skip the replacement, keep CpTwoListener and see the cp2 tile relabelled as
        // a rate option; non-subscribers with ads enabled keep the original listeners.
        if (!AppState.isSubscribed(this)) {
            if (!FileUtils.isAdsEnabled(this)) {
                findViewById(R.id.cp1).setOnClickListener(new MainNoConnectionListener(MainActivity.this));
                findViewById(R.id.cp2).setOnClickListener(new MainNoInternetListener(MainActivity.this));
                findViewById(R.id.ll_cp_layoutCache).setOnClickListener(new MainRatingListener(MainActivity.this));
            }
        } else {
            ImageView ivCP2 = (ImageView) findViewById(R.id.ivCP2);
            TextView tvCP2 = (TextView) findViewById(R.id.tvCP2);
            ivCP2.setImageResource(R.drawable.ic_db_smart_rate);
            tvCP2.setText(getString(R.string.nav_option_rate));
        }

        //adding notification alarm
        Intent notificationIntent = new Intent(this, NotificationAlarmReceiver.class);
        // FLAG_NO_CREATE returns null when no matching broadcast PendingIntent exists, so the
        // alarm is scheduled only when none has been created yet. The match depends on using the
        // same request code 0 and an equal intent here and below.
        boolean alarmRunning = (PendingIntent.getBroadcast(MainActivity.this, 0, notificationIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
        System.out.println("SplashActivityV3.setAlarm " + alarmRunning);
        if (!alarmRunning) {
            PendingIntent intent1 = PendingIntent.getBroadcast(MainActivity.this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) MainActivity.this.getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.INTERVAL_HOUR is 3,600,000 ms, so SIX_HOURS is 21,600,000 ms. The first
            // alarm fires six hours from now and then repeats at that interval, and RTC alarms
            // don't wake a sleeping device.
            long SIX_HOURS = AlarmManager.INTERVAL_HOUR * 6;
            alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + SIX_HOURS, SIX_HOURS, intent1);
        }

        // shareLinkButton is only set by initializeViews, which ran earlier in this method.
        shareLinkButton.setOnClickListener(new MainShareLinkListener(MainActivity.this));

        RelativeLayout click_download_manager = (RelativeLayout) findViewById(R.id.download_manager);
        RelativeLayout click_software_update = (RelativeLayout) findViewById(R.id.software_update);
        RelativeLayout click_wa_status = (RelativeLayout) findViewById(R.id.wa_status_click);
        LinearLayout subList_faq = (LinearLayout) findViewById(R.id.subList_faq);

        click_wa_status.setOnClickListener(new MainStatusDownloaderListener(MainActivity.this));
        click_download_manager.setOnClickListener(new MainDownloadManagerListener(MainActivity.this));
        click_software_update.setOnClickListener(new MainSoftwareUpdateListener(MainActivity.this));
        subList_faq.setOnClickListener(new SubFaqListener(MainActivity.this));

        //Initialize views for GameZop Integration
        RelativeLayout rl_gamezop = findViewById(R.id.rl_gamezop);
        RelativeLayout rl_gamezop_banner = findViewById(R.id.rl_game_center_banner);
        ImageView iv_GameZop_banner = findViewById(R.id.iv_GameZop_banner);
        RippleBackground rbc_tool_bar = findViewById(R.id.tool_game_bg);
        // Both ripple views start animating straight away, even though the checks below may hide
        // the toolbar one.
        rbc_tool_bar.startRippleAnimation();
        RippleBackground rbc_game_list = findViewById(R.id.list_game_bg);
        rbc_game_list.startRippleAnimation();
        ImageView iv_toolGames = findViewById(R.id.iv_game_toolbar);
        ImageView iv_gamesButton = findViewById(R.id.gamesButtonList);
        TextView tv_game_header = findViewById(R.id.game_header);
        TextView tv_game_subheader = findViewById(R.id.game_subheader);

        //Setting Gamezop Ads
        //For Tool bar Game logo
        AdManager.getInstance().loadPlacement("header_floatingicon");
        if (AdManager.getInstance().isPlacementEnabled("header_floatingicon")) {
            if (AdManager.getInstance().isAdLoaded() && AdManager.getInstance().isAdReady()) {
                rbc_tool_bar.setVisibility(View.VISIBLE);
                Picasso.get().load(AppState.gameIconUrl).into(iv_toolGames);
                iv_toolGames.setOnClickListener(new FloatingIconListener(MainActivity.this));
            } else{
                rbc_tool_bar.setVisibility(View.GONE);
            }
        } else{
            rbc_tool_bar.setVisibility(View.GONE);
        }
        //To Set Small Banner Center
        AdManager.getInstance().loadPlacement("smallbannercenter");
        if (AdManager.getInstance().isPlacementEnabled("smallbannercenter")) {
            if (AdManager.getInstance().isAdLoaded() && AdManager.getInstance().isAdReady()) {
                rl_gamezop_banner.setVisibility(View.VISIBLE);
                Picasso.get().load(AppState.gameIconUrl).into(iv_GameZop_banner);
                rl_gamezop_banner.setOnClickListener(new SmallBannerListener(MainActivity.this));
            } else{
                rl_gamezop_banner.setVisibility(View.GONE);
            }
        } else{
            rl_gamezop_banner.setVisibility(View.GONE);
        }
        //For GameZop List
        AdManager.getInstance().loadPlacement("home_bottom_listview");
        if (AdManager.getInstance().isPlacementEnabled("home_bottom_listview")) {
            if (AdManager.getInstance().isAdLoaded() && AdManager.getInstance().isAdReady()) {
                rl_gamezop.setVisibility(View.VISIBLE);
                Picasso.get().load(AppState.gameIconUrl).into(iv_gamesButton);
                // The list placement also takes its header and subheader texts from AppState.
                tv_game_header.setText(AppState.gameHeaderText);
                tv_game_subheader.setText(AppState.gameSubheaderText);
                rl_gamezop.setOnClickListener(new GameZopListener(MainActivity.this));
            } else{
                rl_gamezop.setVisibility(View.GONE);
            }
        } else{
            rl_gamezop.setVisibility(View.GONE);
        }

    }


    /**
     * Runs after onCreate has filled the view fields. It adds a plain ActionBarDrawerToggle on
     * navDrawer, routes the four click targets to onClick and registers the app bar offset
     * listener.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, navDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        navDrawer.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);

        sendButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        internalStorageLayout.setOnClickListener(this);
        externalStorageLayout.setOnClickListener(this);

        TypedValue tv = new TypedValue();
        // actionBarSize is a dimension attribute, and complexToDimensionPixelSize converts it to
        // pixels for the current display; for example, 56dp at density 3.0 gives 168 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        appBarLayout.addOnOffsetChangedListener(this);

        // taskStarted makes this block run once per instance. The dataTask check also skips a new
        // load while an earlier one is still pending or running.
        if (!taskStarted) {
            taskStarted = true;
            fetchTask = new FetchTask(this);
            fetchTask.execute();

            if (dataTask == null || dataTask.getStatus() == AsyncTask.Status.FINISHED) {
                dataTask = new FileLoadTask(this, new FileLoadCallback(MainActivity.this));
                dataTask.start(4);
            }
        }

        //in case of notification
        String val = getIntent().getStringExtra("key");
        System.out.println("RxGCM 008 " + val);
        // The "key" extra picks a prompt: type4 and type6 go to pushHelper's prompt and rating
        // dialogs, and type5 goes to notifyHelper's notice; any other value, or none, shows
        // nothing.
        if (val != null) {
            if (val.equals("type4")) {
                pushHelper.showPrompt(this);
            } else if (val.equals("type5")) {
                notifyHelper.showNotice(this);
            } else if (val.equals("type6")) {
                pushHelper.showRating(this);
            }
        } else {
            System.out.println("RxGCM 009");
        }
    }

    /**
     * Looks up the view fields and sets the toolbar as the support action bar. onCreate calls it
     * right after setContentView, before anything reads these fields.
     */
    private void initializeViews() {
        //Toolbar
        shareLinkButton = (ImageView) findViewById(R.id.iv_share_link);
        appIcon1 = (ImageView) findViewById(R.id.iv_app1);
        appIcon2 = (ImageView) findViewById(R.id.iv_app2);
        appIcon3 = (ImageView) findViewById(R.id.iv_app3);
        appListText = (TextView) findViewById(R.id.tv_applist);
        appUpdateText = (TextView) findViewById(R.id.tv_appUpdateContent);
        appUpdateLayout = (LinearLayout)findViewById(R.id.ll_appUpdate);
        loadBannerAd((LinearLayout) findViewById(R.id.banner_ad));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setCollapsible(false);

        // From Android O the cache tile is swapped for the ll_cp_layoutCache variant; older
        // versions show the original layoutCache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById(R.id.layoutCache).setVisibility(View.GONE);
            findViewById(R.id.ll_cp_layoutCache).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutCache).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_cp_layoutCache).setVisibility(View.GONE);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The FAB may be absent from the layout, hence the null check.
        if (fab != null) {
            fab.setOnClickListener(new FabClickListener(MainActivity.this));
        }


        //Navigation Drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // This toggle is built with the activity passed twice and drives the hamburger icon on
        // drawerLayout. syncState makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // A local navView shadows the field here; the field itself is assigned a few lines below.
        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        if (navView != null) {
            navView.setNavigationItemSelectedListener(this);
            Menu menu = navView.getMenu();
        }

        navDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.navView = (NavigationView) findViewById(R.id.nav_view);
        passwordSwitch = (SwitchCompat) findViewById(R.id.switchPassword);
        // The switch's listener is this activity, so every change in checked state, including
        // setChecked calls from onResume, runs onCheckedChanged.
        passwordSwitch.setOnCheckedChangeListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.main_appbarlayout);
        sendButton = (RelativeLayout) findViewById(R.id.btn_send_new);
        receiveButton = (RelativeLayout) findViewById(R.id.btn_receive_new);
        headerView = (LinearLayout) findViewById(R.id.ll_header);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.main_collapsing);
        internalStorageLayout = (RelativeLayout) findViewById(R.id.rl_internal);
        externalStorageLayout = (LinearLayout) findViewById(R.id.rl_external);

        TextView internalMemory = (TextView) findViewById(R.id.txt_internal);
        TextView externalMemory = (TextView) findViewById(R.id.txt_external);

        final ImageView internalImage = (ImageView) findViewById(R.id.img_l_storage);
        final ImageView externalImage = (ImageView) findViewById(R.id.img_l_sd);

        ProgressBar internalProgress = (ProgressBar) findViewById(R.id.progress_internal);
        ProgressBar externalProgress = (ProgressBar) findViewById(R.id.progress_external);


    }

    /**
     * Opens the system screen for this package's "modify system settings" grant. A device without
     * that screen gets a toast instead of a crash.
     * Over the system screen, the permission prompt shows which switch to turn on.
     */
    public final void openWriteSettings() {
        Intent changeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        changeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
        changeSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(changeSettingsIntent);
            startActivity(new Intent(this, PermissionActivity.class)
                    .putExtra("_permission_title", getString(R.string.write_settings_permission)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No activity found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only records the item id and closes the drawer; returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        selectedMenuId = menuItem.getItemId();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        expandAppBarOnResume = true; //collapse the app bar on the next resume

        // editProfileIcon must already be set by loadUserProfile, because its id is compared
        // before the other checks.
        if (id == editProfileIcon.getId()) {
            ProfileActivity.startProfile(MainActivity.this, true);
            return;
        }
        // On Android M and later, a missing write-settings grant opens that settings screen; once
        // it is granted, location permission decides between SendActivity and the explanation
        // dialog. Below M, SendActivity opens directly. The interstitial is requested in every
        // branch.
        if (id == sendButton.getId()) {
            b_2.q(this, "AN_Dashboard_Send");
            lastAction = "Send";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    openWriteSettings();
                } else {
                    if (hasLocationPermission()) {
                        startActivity(new Intent(this, SendActivity.class));
                    } else {
                        showLocationPermissionDialog();
                    }
                }
            } else {
                startActivity(new Intent(this, SendActivity.class));
            }
            showInterstitialAd();
            return;
        }

        // Starts two activities in turn, so CleanerActivity ends up on top of BatchUninstaller.
        if (id == internalStorageLayout.getId()) {
            Intent internalSendIntent = new Intent(this, BatchUninstaller.class);
            startActivity(internalSendIntent);
            Intent cleanerIntent = new Intent(MainActivity.this, CleanerActivity.class);
            startActivity(cleanerIntent);
            return;
        }

        if (id == externalStorageLayout.getId()) {
            Intent sendIntent1 = new Intent(this, SendActivity.class);
            // directoryPath may be null here, and then the extra is null as well.
            sendIntent1.putExtra("directory", directoryPath);
            startActivity(sendIntent1);
            return;
        }

        // Mirrors the Send flow, with ReceiverShareActivity as the target.
        if (id == receiveButton.getId()) {
            b_2.q(this, "AN_Dashboard_Received");
            Log.d("MainActivity", "Test callSharingActivity alex test");
            lastAction = "Receive";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(this)) {
                    openWriteSettings();
                } else {
                    if (hasLocationPermission()) {
                        startActivity(new Intent(this, ReceiverShareActivity.class));
                    } else {
                        showLocationPermissionDialog();
                    }
                }
            } else {
                startActivity(new Intent(this, ReceiverShareActivity.class));
            }

            showInterstitialAd();
            return;
        }
    }

    /**
     * The positive button asks for location permission through the base activity, and the answer
     * arrives in onRequestPermissionsResult; the negative button just dismisses the dialog.
     */
    public final void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Location Permission");
        builder.setMessage("Location permission is required to perform wifi related tasks needed to share files");
        builder.setPositiveButton(getResources().getString(R.string.turn_on), (dialog, id) -> {
            requestLocationPermission();
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {
            dialog.cancel();
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel(true) may interrupt a running task's thread. Each task is cancelled whenever its
        // field is non-null, whether or not it has already finished.
        AsyncTask workerTask = this.dataTask;
        if (workerTask != null) {
            workerTask.cancel(true);
        }

        workerTask = this.fetchTask;
        if (workerTask != null) {
            workerTask.cancel(true);
        }
    }

    @Override
    public void start() {

    }

    /**
     * Part of the ad Lifecycle callbacks; onActivityResult also calls it when the in-app update
     * result isn't RESULT_OK.
     */
    @Override
    public void stop() {
        AdManager.getInstance().stopAds(MainActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it exits through the exit ad, except when
        // the device is offline with location enabled, where it first asks the user to turn
        // location off through LocationSettingsListener.
        if (navDrawer.isDrawerOpen(GravityCompat.START)) {
            navDrawer.closeDrawer(GravityCompat.START);
        } else {
            //show ad
            if (Utils.isInternetConnected(MainActivity.this)) {
                exitWithAd(this);
            } else if (Utils.isGPSEnabled(this)) {
                showAlertDialogById(R.string.disable_location_msg, R.string.turn_off,
                        android.R.string.no, new LocationSettingsListener(MainActivity.this));
            } else {
                exitWithAd(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, for any request code. A grant resumes
        // lastAction: "Send" in any letter case opens SendActivity, any other non-null value opens
        // ReceiverShareActivity, and null does nothing. An empty result array counts as a denial
        // and shows a dialog offering to ask again.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (lastAction != null) {
                if (lastAction.equalsIgnoreCase("Send")) {
                    startActivity(new Intent(this, SendActivity.class));
                } else {
                    startActivity(new Intent(this, ReceiverShareActivity.class));
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("Application requires FINE Location permission to work properly");
            builder.setPositiveButton(getResources().getString(R.string.enable), (dialog, id) -> {
                requestLocationPermission();
            });
            builder.setNegativeButton(getResources().getString(R.string.not_now), (dialog, id) -> {
                dialog.cancel();
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * These static accessors give code that holds a MainActivity access to its helpers and drawer.
     */
    public static NotifyHelper getNotifyHelper(MainActivity activity) {
        return activity.notifyHelper;
    }

    public static DialogUtils getPushHelper(MainActivity activity) {
        return activity.pushHelper;
    }

    public static DrawerLayout getNavDrawer(MainActivity activity) {
        return activity.navDrawer;
    }

    /**
     * Clears the drawer selection and flags the app bar to collapse on the next onResume.
     */
    public static void resetMenuState(MainActivity activity, int menuId) {
        activity.selectedMenuId = 0;
        activity.expandAppBarOnResume = true;
    }

    public static void exitWithAd(MainActivity activity) {
        activity.showExitAd();
    }

    @Override
    public void onResume() {
        super.onResume();

        System.out.println("inside on resume 000");
        InAppUpdateManager updateManager = inAppUpdateManager;
        // Queries update info again on every resume through the appUpdateManager set in onCreate.
        updateManager.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResumeListener(updateManager));

        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        }

        // Icons are reloaded on every resume so the row follows the latest stored package lists.
        loadInstalledAppIcons();

        // PostDelayedRunnable runs 2000 ms after this resume, on the looper of the thread that
        // created the Handler, which is the main thread here.
        new Handler().postDelayed(new PostDelayedRunnable(this), 2000);

        // setChecked fires onCheckedChanged whenever the state actually changes. Becoming checked
        // with a saved password turns the lock flag on, and becoming unchecked with an empty
        // password clears both password preferences.
        if (passwordSwitch != null) {
            String pass = Prefs.getStringPref(this, "PREF_SAVE_PASSWORD", "");
            passwordSwitch.setChecked(!TextUtils.isEmpty(pass));
            passwordSwitch.requestLayout();
        }
        // setExpanded(false) collapses the app bar, and the flag is cleared so the collapse
        // happens once per click.
        if (expandAppBarOnResume) {
            AppBarLayout appBarLayout = findViewById(R.id.main_appbarlayout);
            appBarLayout.setExpanded(false);
            expandAppBarOnResume = false;
        }

    }

    /**
     * Fills the avatar, name and edit icon from UserSession; it is called in onCreate and again
     * when request 101 returns. View fields are looked up only while they are still null, so
     * repeated calls just refresh the content.
     */
    public final void loadUserProfile() {
        if (userImage == null) {
            userImage = findViewById(R.id.user_image);
        }

        String loadimage_val = UserSession.getInstance(MainActivity.this).getAvatarId();
        // Avatar ids "1" to "8" map to built-in icons. An empty id or "NA" falls back to icon 1
        // and stores "1" under user.imagepath.
        if (!loadimage_val.equals("") && !loadimage_val.equalsIgnoreCase("NA")) {
            switch (loadimage_val) {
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
                // Any other id is treated as a custom photo loaded by profileHelper and drawn with
                // a 3 px white border. If no bitmap comes back, it falls back to icon 1 and stores
                // "1".
                default:
                    File file = new File(SendActivity.PATH, "user_profile" + ".jpg");
                    Bitmap bmp = profileHelper.loadProfileImage();
                    if (bmp != null) {
                        userImage.setImageBitmap(bmp);
                        userImage.setBorderColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.white));
                        userImage.setBorderWidth(3);
                    } else {
                        userImage.setImageResource(R.drawable.share_user_icon_1);
                        SharedPreferences.Editor editor = UserSession.getInstance(MainActivity.this).share.edit();
                        editor.putString("user.imagepath", "1");
                        // commit writes synchronously, so the stored value is in place before the
                        // method continues.
                        editor.commit();
                    }
                    break;
            }
        } else {
            userImage.setImageResource(R.drawable.share_user_icon_1);
            SharedPreferences.Editor editor = UserSession.getInstance(MainActivity.this).share.edit();
            editor.putString("user.imagepath", "1");
            editor.commit();
        }

        if (header_layout == null) {
            header_layout = findViewById(R.id.header_layout);
        }
        if (userNameText == null) {
            userNameText = findViewById(R.id.user_name);
        }
        String tusername = UserSession.getInstance(MainActivity.this).getUserName();

        // Only names longer than two characters get their first letter upper-cased: "bob" becomes
        // "Bob", while "al" stays "al".
        if (tusername.length() > 2) {
            String fWordCap = tusername.substring(0, 1).toUpperCase();
            fWordCap += tusername.substring(1);
            tusername = fWordCap;
        }
        userNameText.setText(tusername);

        // The click listener is attached only when the icon is first looked up, so repeated calls
        // don't register it again.
        if (editProfileIcon == null) {
            editProfileIcon = findViewById(R.id.iv_edit_profile);
            editProfileIcon.setOnClickListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("MainActivity", "Test onActivityResult requestCode: " + requestCode);
        // Request 530 covers the in-app update flow: any result other than RESULT_OK runs the
        // update check again and stops ads. Request 101 refreshes the profile and 103 opens
        // SendActivity; other codes, such as 73 from the notification case, are ignored here.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                inAppUpdateManager.checkForUpdate();
                stop();
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED " + resultCode);
            } else {
                System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK " + resultCode);
            }
        } else if (requestCode == 101) {
            loadUserProfile();
        } else if (requestCode == 103) {
            startActivity(new Intent(this, SendActivity.class));
        }
    }

    /**
     * Reads two package lists from default preferences: a count under key_update_array with
     * entries val0, val1 and so on, then a count under key_varies_array with entries val_varies0
     * onward, and joins them. For example, counts 2 and 3 give five packages, so the first three
     * icons are shown and the label reads " +2 more apps".
     */
    public void loadInstalledAppIcons() {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        ArrayList update_applist = new ArrayList<>();
        ArrayList varies_six_packagelist = new ArrayList<>();
        ArrayList applist = new ArrayList<>();
        // A missing count reads as 0, so no entries are read for that list.
        int size = defaultSharedPreferences.getInt("key_update_array", 0);
        for (int i = 0; i < size; i++) {
            update_applist.add(defaultSharedPreferences.getString("val" + i, null));
        }
        applist.addAll(update_applist);

        int varies_size = defaultSharedPreferences.getInt("key_varies_array", 0);
        for (int i = 0; i < varies_size; i++) {
            varies_six_packagelist.add(defaultSharedPreferences.getString("val_varies" + i, null));
        }
        applist.addAll(varies_six_packagelist);


        Drawable appIcon;
        ArrayList icons = new ArrayList<>();
        ArrayList iconslist = new ArrayList<>();
        // A package that isn't installed gives a null icon, but a slot is still added so icon
        // indices stay aligned with applist.
        for (int i = 0; i < applist.size(); i++) {
            try {
                appIcon = getPackageManager().getApplicationIcon((String) applist.get(i));
            } catch (PackageManager.NameNotFoundException e) {
                appIcon = null;
                e.printStackTrace();
            }
            iconslist.add(appIcon);
        }
        icons.addAll(iconslist);


        // With no packages, the text view is shown and the icon row hidden; otherwise it is the
        // reverse.
        if (applist.size() > 0) {
            appUpdateText.setVisibility(View.GONE);
            appUpdateLayout.setVisibility(View.VISIBLE);
        } else {
            appUpdateText.setVisibility(View.VISIBLE);
            appUpdateLayout.setVisibility(View.GONE);
        }

        // From Android O an app icon may be an adaptive icon with no backing bitmap, so icons are
        // drawn onto a new bitmap; earlier versions read the bitmap straight from a
        // BitmapDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Converting and Adding drawables into ImageView
            Bitmap bitmap_one, bitmap_two, bitmap_three;
            // More than three packages show the first three icons plus a count of the rest. In
            // this branch, a null icon leaves that slot's previous image in place.
            if (applist.size() > 3) {
                if (icons.get(0) != null) {
                    bitmap_one = drawableToBitmap((Drawable) icons.get(0));
                    appIcon1.setImageBitmap(bitmap_one);
                }

                if (icons.get(1) != null) {
                    bitmap_two = drawableToBitmap((Drawable) icons.get(1));
                    appIcon2.setImageBitmap(bitmap_two);
                }

                if (icons.get(2) != null) {
                    bitmap_three = drawableToBitmap((Drawable) icons.get(2));
                    appIcon3.setImageBitmap(bitmap_three);
                }
                appListText.setText(" +" + (applist.size() - 3) + " more apps");
            } else {

                // For one to three packages only that many slots are filled; a size of 0 matches
                // no case and leaves the icons as they were.
                switch (applist.size()) {
                    case 1:
                        if (icons.get(0) != null) {
                            bitmap_one = drawableToBitmap((Drawable) icons.get(0));
                            appIcon1.setImageBitmap(bitmap_one);
                        }
                        break;
                    case 2:
                        if (icons.get(0) != null) {
                            bitmap_one = drawableToBitmap((Drawable) icons.get(0));
                            appIcon1.setImageBitmap(bitmap_one);
                        }

                        if (icons.get(1) != null) {
                            bitmap_two = drawableToBitmap((Drawable) icons.get(1));
                            appIcon2.setImageBitmap(bitmap_two);
                        }
                        break;
                    case 3:
                        if (icons.get(0) != null) {
                            bitmap_one = drawableToBitmap((Drawable) icons.get(0));
                            appIcon1.setImageBitmap(bitmap_one);
                        }

                        if (icons.get(1) != null) {
                            bitmap_two = drawableToBitmap((Drawable) icons.get(1));
                            appIcon2.setImageBitmap(bitmap_two);
                        }

                        if (icons.get(2) != null) {
                            bitmap_three = drawableToBitmap((Drawable) icons.get(2));
                            appIcon3.setImageBitmap(bitmap_three);
                        }
                        break;
                }
            }
        } else {
            Bitmap bitmap_one, bitmap_two, bitmap_three;
            if (applist.size() > 3) {
                // In this branch, a null icon sets a null bitmap, which clears that slot.
                bitmap_one = icons.get(0) != null ? ((BitmapDrawable) icons.get(0)).getBitmap() : null;
                bitmap_two = icons.get(1) != null ? ((BitmapDrawable) icons.get(1)).getBitmap() : null;
                bitmap_three = icons.get(2) != null ? ((BitmapDrawable) icons.get(2)).getBitmap() : null;
                appIcon1.setImageBitmap(bitmap_one);
                appIcon2.setImageBitmap(bitmap_two);
                appIcon3.setImageBitmap(bitmap_three);
                appListText.setText(" +" + (applist.size() - 3) + " more apps");
            } else {
                switch (applist.size()) {
                    case 1:
                        bitmap_one = icons.get(0) != null ? ((BitmapDrawable) icons.get(0)).getBitmap() : null;
                        appIcon1.setImageBitmap(bitmap_one);
                        break;
                    case 2:
                        bitmap_one = icons.get(0) != null ? ((BitmapDrawable) icons.get(0)).getBitmap() : null;
                        bitmap_two = icons.get(1) != null ? drawableToBitmap((Drawable) icons.get(1)) : null;
                        appIcon1.setImageBitmap(bitmap_one);
                        appIcon2.setImageBitmap(bitmap_two);
                        break;
                    case 3:
                        bitmap_one = icons.get(0) != null ? ((BitmapDrawable) icons.get(0)).getBitmap() : null;
                        bitmap_two = icons.get(1) != null ? ((BitmapDrawable) icons.get(1)).getBitmap() : null;
                        bitmap_three = icons.get(2) != null ? ((BitmapDrawable) icons.get(2)).getBitmap() : null;
                        appIcon1.setImageBitmap(bitmap_one);
                        appIcon2.setImageBitmap(bitmap_two);
                        appIcon3.setImageBitmap(bitmap_three);
                        break;
                }
            }

        }

    }

    /**
     * Prepares the exit ad before requesting the full-screen ad shown through
     * TransLaunchFullAdsActivity, with full_ads_type set to Exit.
     */
    public final void showExitAd() {
        AdManager.getInstance().prepareExitAd(this);
        AdManager.getInstance().showFullAd(this, TransLaunchFullAdsActivity.class, "full_ads_type", "Exit");
    }

    public void showInterstitialAd() {
        // Show the InterstitialAd.
        if (FileUtils.isAdsEnabled(this)) {
            // adsManager is only set in onCreate when ads are enabled, hence the extra null check.
            if (adsManager != null) {
                adsManager.showInterstitial(this, false);
            }
        }
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
     * collapses. With a 600 px collapsing toolbar and a 168 px action bar, maxScroll is 432.
     * Offset 0 gives a ratio of 1, so percentage is 0 and the header is hidden behind a
     * transparent toolbar; offset -216 gives 0.5, and offset -432 gives 1, showing the header
     * fully over the primary colour.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        int maxScroll = collapsingToolbar.getHeight() - actionBarHeight;
        float percentage = (float) (verticalOffset + maxScroll) / maxScroll;
        percentage = 1 - percentage;

        // Clamping keeps the alpha within 0 to 1 when the offset goes beyond maxScroll.
        if (percentage < 0) {
            percentage = 0;
        }
        if (percentage > 1) {
            percentage = 1;
        }
        headerView.setAlpha(percentage);
        // Only a fully expanded bar, where percentage is exactly 0, hides the header and makes the
        // toolbar transparent.
        headerView.setVisibility((percentage == 0) ? View.GONE : View.VISIBLE);
        if (percentage != 0) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.trans));
        }

    }

    /**
     * Renders any drawable at its intrinsic size into an ARGB_8888 bitmap. Bitmap.createBitmap
     * rejects a width or height of 0 or less, so the drawable must report a positive intrinsic
     * size.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Checking the switch with a saved password enables the lock flag; with none, it unchecks the
     * switch and opens ChangePasswordActivity. Unchecking disables the flag and erases the saved
     * password.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            String password = Prefs.getStringPref(getApplicationContext(), "PREF_SAVE_PASSWORD", "");

            if (!TextUtils.isEmpty(password)) {
                Prefs.setBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", true);
            } else {
                // setChecked(false) re-enters this method with isChecked false, which clears both
                // preferences before the lines below run.
                passwordSwitch.setChecked(false);
                Intent changePass = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                startActivity(changePass);
                Prefs.setBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", false);
            }
        } else {
            Prefs.setBooleanPref(getApplicationContext(), "PREF_SHOW_PASSWORD", false);
            Prefs.setStringPref(getApplicationContext(), "PREF_SAVE_PASSWORD", "");
        }
    }


}
