/*
 * Two-tab screen for app backups: the first tab lists installed apps (BackupSummaryFragment) and
 * the second lists restorable ones (BackupFileFragment), both held by a SectionsAdapter inside a
 * ViewPager. Search text from BackupSearchListener goes to filterApps, which narrows only the tab
 * currently showing by app name. shareFiles sends a set of file paths to other apps through a
 * chooser. A banner ad is added when ads are enabled and the device is online.
 */
package com.drasator.sharenow.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.engine.AdManager;

import com.google.android.material.tabs.TabLayout;
import com.drasator.sharenow.R;

import app.permission.BaseActivity;
import app.ads.AppState;
import app.share.core.adapters.SectionsAdapter;
import app.ui.listeners.BackupPagerListener;
import app.ui.listeners.BackupSearchListener;
import app.media.backup.BackupFileFragment;
import app.media.backup.BackupItem;
import app.media.backup.BackupSummaryFragment;
import app.gallery.sections.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BackupActivity extends BaseActivity {

    /**
     * Built once when the class loads, from SendActivity.PATH plus an "Archived" subfolder.
     */
    public static String archivePath = SendActivity.PATH + File.separator + "Archived";
    public boolean sharingEnabled;
    public List<BackupItem> installedApps = new ArrayList<>();
    public List<BackupItem> restoreApps = new ArrayList<>();
    public boolean restoreEnabled;

    public BackupActivity() {
        new ArrayList<>();
    }

    /**
     * Static forwarder to the instance filterApps, taking the activity as a parameter.
     */
    public static void filterApps(BackupActivity backupActivity, String newText) {
        backupActivity.filterApps(newText);
    }
    /**
     * Takes the current tab's full item list, drops every item whose name does not contain the
     * query (ignoring case) and hands the rest to that tab's adapter. Example: the query "Map"
     * keeps "Google Maps" because "google maps" contains "map". An empty query keeps everything,
     * since every string contains "".
     */
    public final void filterApps(String newText) {
        // Filtering works on a copy, so the fragment's own items list stays complete and a later,
        // shorter query can bring items back.
        List<BackupItem> tempList = new ArrayList<>();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BackupSummaryFragment) {
            tempList.addAll(((BackupSummaryFragment) currentFragment).items);
        } else if (currentFragment instanceof BackupFileFragment) {
            tempList.addAll(((BackupFileFragment) currentFragment).items);
        }

        Iterator<BackupItem> i = tempList.iterator();
        while (i.hasNext()) {
            BackupItem backupItem = i.next();
            // Items with a null appName are never removed. Lower-casing uses the default locale
            // for both sides.
            if (backupItem.appName != null && !backupItem.appName.toLowerCase().contains(newText.toLowerCase())) {
                i.remove();
            }
        }
        if (currentFragment instanceof BackupSummaryFragment) {
            BackupSummaryFragment fragment = (BackupSummaryFragment) currentFragment;
            // If the fragment has no adapter yet, nothing is updated and the filter is simply not
            // applied.
            if (fragment.bucketListener != null) {
                fragment.bucketListener.setItems(tempList);
                fragment.bucketListener.notifyDataSetChanged();
                // The no-data label follows the filtered count: it is shown for zero matches and
                // hidden otherwise.
                if (tempList.size() == 0)
                    fragment.txt_nodata.setVisibility(View.VISIBLE);
                else
                    fragment.txt_nodata.setVisibility(View.GONE);
            }
        } else if (currentFragment instanceof BackupFileFragment) {
            BackupFileFragment fragment = (BackupFileFragment) currentFragment;
            if (fragment.bucketListener != null) {
                fragment.bucketListener.setItems(tempList);
                fragment.bucketListener.notifyDataSetChanged();
                if (tempList.size() == 0)
                    fragment.txt_nodata.setVisibility(View.VISIBLE);
                else
                    fragment.txt_nodata.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The pager position indexes straight into the adapter's fragment list: 0 is the installed tab
     * and 1 is the restore tab, as added in onCreate. It must not be called before onCreate sets
     * pagerAdapter and viewPager.
     */
    public Fragment getCurrentFragment() {
        return pagerAdapter.fragments.get(viewPager.getCurrentItem());
    }

    public SectionsAdapter pagerAdapter;
    public ViewPager viewPager;
    public boolean isNewBackup;
   public AdManager adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to false when the launching intent does not carry the extra.
        isNewBackup = intent.getBooleanExtra("isNewBackup", false);
        setContentView(R.layout.backup_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new SectionsAdapter(getSupportFragmentManager());
        BackupSummaryFragment installedFragment = new BackupSummaryFragment();
        String installedTitle = getString(R.string.frag_installed);
        // The add order sets the tab positions, and the fragments and titles lists must stay in
        // step index for index.
        pagerAdapter.fragments.add(installedFragment);
        pagerAdapter.titles.add(installedTitle);
        BackupFileFragment restoreFragment = new BackupFileFragment();
        String restoreTitle = getString(R.string.frag_restore);
        pagerAdapter.fragments.add(restoreFragment);
        pagerAdapter.titles.add(restoreTitle);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count (2) keeps both tabs' pages alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new BackupPagerListener(this));
        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);

        if (AppState.adsEnabled) {
            adManager = AdManager.getInstance();
            LinearLayout linearLayout = findViewById(R.id.adsbanner);
            // The banner is added only if the device is online and the layout has an ad container.
            if (FileUtils.isOnline(BackupActivity.this) && linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
                View adView = adManager.createBannerView(BackupActivity.this);
                linearLayout.addView(adView);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.backup_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // search_src_text is the AppCompat SearchView's inner text field. Its text and hint are
        // recoloured to deep_white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.deep_white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.deep_white));
        searchView.setOnQueryTextListener(new BackupSearchListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static SectionsAdapter getPagerAdapter(BackupActivity backupActivity) {
        return backupActivity.pagerAdapter;
    }

    @SuppressLint("NewApi")
    public void shareFiles(List<String> selected, String extension) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("application");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Files to Share");
        if (extension != null)
            intent.setType(extension);
        else
            intent.setType("application/vnd.android.package-archive");
        ArrayList<Uri> uris = new ArrayList<>();
        for (String file : selected) {
            File file1 = new File(file);
            file1.setReadable(true, false);
            uris.add(Uri.fromFile(file1));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.share_using)), 101);
    }

}
