/*
 * Installs two fake apps, archives one from the installed page, then shares and installs it from
 * the archived page. The activity's pager holds the installed list at index 0 and the archived
 * list at index 1. Both lists load and archiving runs off the main thread, so each step waits with
 * InstalledApps.waitFor. Row clicks need the list to be laid out first, and each button acts on
 * the rows clicked before it. A second check fills the shared AppState item that DetailsActivity
 * reads, then checks the title and size text it shows.
 */
package com.drasator.sharenow.activity;

import static com.drasator.sharenow.softwareupdate.InstalledApps.install;
import static com.drasator.sharenow.softwareupdate.InstalledApps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.backup.BackupFileFragment;
import app.media.backup.BackupItem;
import app.media.backup.BackupSummaryFragment;

/** App backup: archive the chosen installed apps' APKs, list the archives, share and install them. */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    /**
     * A linear search by app name that returns the first match, or -1 when there is none.
     */
    private static int indexOf(List<BackupItem> items, String name) {
        for (int i = 0; i < items.size(); i++)
            if (name.equals(items.get(i).appName))
                return i;
        return -1;
    }

    /**
     * Measures and lays the list out at 1080 by 4000 pixels so that it binds view holders; without
     * this, findViewHolderForAdapterPosition can return null.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void archivesChosenAppsListsThemAndSharesOrInstallsThem() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Keeps the installed APK file so its bytes can be compared with the archive later.
        File alphaApk = install(context, "com.test.alpha", "Alpha", "1.0", 3000, 1L);
        install(context, "com.test.beta", "Beta", "1.0", 1000, 2L);
        // Removes any earlier Alpha archive, so the checks below see a copy made in this run.
        new File(BackupActivity.archivePath, "Alpha.apk").delete();

        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        BackupSummaryFragment installed = (BackupSummaryFragment) activity.pagerAdapter.fragments.get(0);
        BackupFileFragment archived = (BackupFileFragment) activity.pagerAdapter.fragments.get(1);
        // Both apps have to be loaded before a row can be clicked.
        waitFor(() -> indexOf(installed.items, "Alpha") >= 0 && indexOf(installed.items, "Beta") >= 0);

        // The filter "be" leaves Alpha out of the filtered list, and an empty filter brings the
        // full list back.
        activity.filterApps("be");
        assertEquals(-1, indexOf(installed.bucketListener.items, "Alpha"));
        activity.filterApps("");

        clickRow(installed.getView().findViewById(R.id.backup_list), indexOf(installed.items, "Alpha"));
        installed.getView().findViewById(R.id.backup_action).performClick();
        File archive = new File(BackupActivity.archivePath, "Alpha.apk");
        // sharingEnabled is set once archiving ends, and only then is the archive file complete.
        waitFor(() -> activity.sharingEnabled);
        assertArrayEquals(Files.readAllBytes(alphaApk.toPath()), Files.readAllBytes(archive.toPath()));

        activity.viewPager.setCurrentItem(1);
        waitFor(() -> indexOf(archived.items, "Alpha") >= 0);
        // When the archived list has entries, its no-data text is hidden.
        assertEquals(View.GONE, archived.txt_nodata.getVisibility());

        clickRow(archived.getView().findViewById(R.id.backup_list), indexOf(archived.items, "Alpha"));
        archived.getView().findViewById(R.id.backup_action).performClick();
        // The share button wraps ACTION_SEND_MULTIPLE in a chooser, and the selected archive is
        // the first stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(archive), uris.get(0));

        // The install button opens the archive with the APK MIME type.
        archived.getView().findViewById(R.id.backup_install).performClick();
        Intent installIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installIntent.getAction());
        assertEquals("application/vnd.android.package-archive", installIntent.getType());
        assertEquals(Uri.fromFile(archive), installIntent.getData());
    }

    @Test
    public void detailsOfABackupShowItsNameAndSize() throws Exception {
        // A 2048-byte file stands as the backup on disk.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Beta.apk");
        Files.write(apk.toPath(), new byte[2048]);
        BackupItem item = new BackupItem();
        item.appName = "Beta";
        item.packageName = "com.test.beta";
        item.path = apk.getAbsolutePath();
        // DetailsActivity reads its item from the shared AppState instance, so the item is set
        // before the activity is built.
        app.gallery.sections.AppState.instance.settings = item;
        app.gallery.sections.AppState.instance.listener = null;
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        assertEquals("Beta", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txt_details)).getText().toString().startsWith("Size:"));
    }
}
