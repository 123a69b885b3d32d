/*
 * Drives the search screen through its entry from SendActivity, its grouped results, its saved
 * suggestions, its storage-permission prompts and its result actions. setUp seeds files and one
 * app, some of whose names contain "report". search() builds a SearchActivityNew carrying a query
 * extra, and tap() clicks a result row once it is bound. Every test waits with
 * PickerFixtures.waitFor before asserting on results. Picks made in the search screen are expected
 * in the SendActivity instance created earlier in the same test.
 */
package com.drasator.sharenow.activity;

import static app.files.ui.PickerFixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.evdadex.share.activity.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.files.ui.PickerFixtures;
import app.files.ui.ShadowFirebaseAnalytics;

/**
 * Job 22: the search action opens SearchActivityNew, which lists the files whose names hold the
 * query by kind, remembers the query for suggestions, and hands the chosen results back to the
 * send screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class SearchActivityNewTest {

    /**
     * Set in setUp so assertions can compare absolute paths; unrelated.txt gets no field because
     * it must never match.
     */
    private File pdf;
    private File photo;
    private File clip;

    @Before
    public void setUp() throws Exception {
        // Storage permissions are granted up front so a search runs at once; the denied-permission
        // test revokes them to reach the prompt path.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickerFixtures.registerProviders();
        // Of the seeded names, Report2024.pdf, report_cover.jpg, report_talk.mp4 and the app
        // "Report Maker" contain "report" when case is ignored, so that query gives four hits and
        // unrelated.txt gives none.
        pdf = PickerFixtures.file("Documents/Report2024.pdf", 200);
        photo = PickerFixtures.file("DCIM/report_cover.jpg", 300);
        clip = PickerFixtures.file("Movies/report_talk.mp4", 300);
        PickerFixtures.file("Documents/unrelated.txt", 50);
        PickerFixtures.installApp(app, "com.example.report", "Report Maker", 600);
    }

    /**
     * Runs the full create-to-resume lifecycle on a SearchActivityNew whose intent carries the
     * query under SearchManager.QUERY, the same extra that SendActivity is checked to set.
     */
    private static SearchActivityNew search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivityNew.class).putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(SearchActivityNew.class, intent).setup().get();
    }

    /**
     * Rows off screen have no view holder, so it scrolls first, waits until the row at that
     * adapter position is bound, then clicks its item view.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void queryListsMatchesByKindAndChosenResultsJoinTheSendSelection() throws Exception {
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        // The search action of the send screen starts the search screen with the query.
        send.callSearchActivity("report");
        Intent started = shadowOf(send).getNextStartedActivity();
        assertEquals(SearchActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals("report", started.getStringExtra(SearchManager.QUERY));

        // The started intent is not launched; a search screen is built directly with the same
        // query.
        SearchActivityNew activity = search("report");
        waitFor(() -> activity.mAdapter != null);
        // Sections follow the order Apps, Images, Videos, Documents, each holding only its own
        // kind, so the first entry of section 3 is the pdf.
        assertEquals("[Apps, Images, Videos, Documents]", activity.mAdapter.headers.toString());
        assertEquals(pdf.getAbsolutePath(), activity.mAdapter.sections.get(3).get(0).path);

        // Rows: Apps header, app, Images header, photo, Videos header, clip, Documents header,
        // pdf. Tap the pdf and the photo.
        tap(activity.list, 7);
        // Position 3 is the photo; after both taps the bar shows the add label followed by the
        // pick count 2 and a trailing space.
        tap(activity.list, 3);
        assertTrue(activity.isPathSelected(pdf.getAbsolutePath()));
        assertEquals(View.VISIBLE, activity.ll_send.getVisibility());
        assertEquals(activity.getString(R.string.add) + " (2) ", activity.btn_send.getText().toString());

        // Send closes the search screen, and the two picks arrive in the earlier SendActivity,
        // possibly after the click returns, hence the wait on selectedFiles.
        activity.btn_send.performClick();
        assertTrue(activity.isFinishing());
        waitFor(() -> send.selectedFiles.size() == 2);
        assertTrue(send.isFileSelected(pdf));
        assertTrue(send.isFileSelected(photo));
        assertEquals("2 Files Selected", send.countText.getText().toString());
    }

    @Test
    public void aDeniedStorageAskedAgainAndGrantedStartsTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, opening the search makes the activity request permissions; -1 is
        // PERMISSION_DENIED for both entries, which brings up a framework AlertDialog whose
        // positive button asks again.
        shadowOf(app).denyPermissions(storage);
        SearchActivityNew activity = search("report");
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, storage, new int[]{-1, -1});
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the dialog click posted before the permissions are
        // granted.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(app).grantPermissions(storage);
        // The second answer uses the request code of the newest request, and 0 is
        // PERMISSION_GRANTED, after which the search produces an adapter.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, storage, new int[]{0, 0});
        waitFor(() -> activity.mAdapter != null);
    }

    @Test
    public void queriesAreRememberedAsSuggestions() throws Exception {
        // Opening a search is enough to store "report" as a recent query.
        search("report");
        // The suggestion provider is queried the way the search dialog queries it: its authority,
        // the SUGGEST_URI_PATH_QUERY path, and the typed prefix "rep" as the first selection
        // argument. The wait ends once the first suggestion's text column reads "report", and
        // try-with-resources closes each polled cursor.
        Uri uri = Uri.parse("content://com.drasator.sharenow.MySuggestionProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        waitFor(() -> {
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, new String[]{"rep"}, null)) {
                return cursor != null && cursor.moveToFirst()
                        && "report".equals(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        });
    }

    @Test
    public void blankQueryStartsNothingAndNoMatchShowsTheEmptyText() throws Exception {
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        // A query of only spaces counts as blank, so no activity starts and a toast shows the
        // enter_text string.
        send.callSearchActivity("   ");
        assertNull(shadowOf(send).getNextStartedActivity());
        assertEquals(send.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());

        // "zzzz" matches nothing, so the no-data text appears and mAdapter is never created.
        SearchActivityNew activity = search("zzzz");
        waitFor(() -> activity.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        assertNull(activity.mAdapter);
    }

    @Test
    public void openingAVideoResultStartsTheVideoPlayer() throws Exception {
        // Only report_talk.mp4 contains "talk", so row 0 is the Videos header and row 1 is the
        // clip.
        SearchActivityNew activity = search("talk");
        waitFor(() -> activity.mAdapter != null);
        waitFor(() -> activity.list.findViewHolderForAdapterPosition(1) != null);
        // A long press opens an options dialog instead of picking the row; its item 0 starts
        // VideoPlayer with the clip's path under the "video" extra, and the clip stays unselected.
        activity.list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), started.getStringExtra("video"));
        assertFalse(activity.isPathSelected(clip.getAbsolutePath()));
    }
}
