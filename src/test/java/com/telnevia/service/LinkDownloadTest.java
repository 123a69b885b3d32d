/*
 * Drives the link-download flow under Robolectric. A link is typed into the progress fragment,
 * copied to the clipboard, or handed to BackgroundLinkService, and the ClipBoardService start the
 * app asks for is then built and run in the test. Each test writes HTML pages and media into a
 * temporary folder, serves them through MediaStubServer and stores that server's address as the
 * ApiClient base URL. The tests then check the extractor request, the bytes in
 * MediaStorage.mediaFolder, the list saved under ClipBoardService.KEY_PROGRESS and the toasts
 * shown on refusal. Static fields in ApiClient, ClipBoardService and MediaStorage outlive a single
 * test, so setUp resets them before every test.
 */
package com.telnevia.service;

import static com.telnevia.MainLooperWait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;
import com.telnevia.activity.PasteLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.adapter.DownloadAdapter;
import app.background.BackgroundLinkService;
import app.download.media.DownloadItem;
import app.download.ui.ProgressFragment;
import app.network.ApiClient;
import app.prefs.AppPrefs;
import app.storage.MediaStorage;
import server.MediaStubServer;

/**
 * Job 8: a pasted or copied link goes to the link extractor (the stand-in on 127.0.0.1), its
 * media file is downloaded into the download folder and the progress list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {

    /**
     * A fresh temporary folder for each test; post() writes pages and media under it, and they are
     * fetched through the server's base URL.
     */
    @Rule
    public TemporaryFolder site = new TemporaryFolder();

    private MediaStubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before each test and stopped in tearDown, so every test gets its own server and
        // an empty request log.
        server = MediaStubServer.start(site.getRoot(), 0);
        // commit() writes synchronously, so the base URL is in place before any activity or
        // service reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ApiClient.KEY_BASE_URL, server.baseUrl()).commit();
        // Both fields are static and survive from one test to the next, so they are reset here;
        // the last test depends on activeDownloads starting out null.
        ApiClient.retrofit = null;
        ClipBoardService.activeDownloads = null;
        // downloaded() lists this folder, so every download assertion reads the path set here.
        MediaStorage.mediaFolder = Environment.getExternalStorageDirectory() + "/Video Downloader/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A post page whose media meta tag (if any) names a file the server also holds. */
    private String post(String name, String metaProperty, String mediaName, byte[] media) throws Exception {
        // With a null metaProperty no media file is written and the page head stays empty, which
        // gives the no-media page used in the refusal test.
        String meta = "";
        if (metaProperty != null) {
            File file = new File(site.getRoot(), "media/" + mediaName);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), media);
            // The content is a root-relative path; for example, post("post1", "og:image",
            // "photo.jpg", data) writes media/photo.jpg and a page whose meta content is
            // "/media/photo.jpg".
            meta = "<meta property=\"" + metaProperty + "\" content=\"/media/" + mediaName + "\">";
        }
        File page = new File(site.getRoot(), "p/" + name + ".html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), ("<html><head>" + meta + "</head><body>post</body></html>").getBytes(StandardCharsets.UTF_8));
        // Example: for name "post1" this returns the base URL followed by "p/post1.html", the page
        // written just above.
        return server.baseUrl() + "p/" + name + ".html";
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        // Seeding with the size makes the bytes repeat on every run while differing between sizes,
        // so a byte-for-byte comparison catches a mixed-up or truncated file.
        new Random(size).nextBytes(data);
        return data;
    }

    /** Runs the ClipBoardService start the app asked for. */
    private ServiceController<ClipBoardService> runStartedService() {
        // getNextStartedService removes the intent from the shadow's queue, so each call consumes
        // exactly one start. Robolectric does not run started services itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClipBoardService.class.getName(), started.getComponent().getClassName());
        // Replays the captured intent through create() and onStartCommand with flags 0 and start
        // id 1, which is where the download work begins.
        return Robolectric.buildService(ClipBoardService.class, started).create().startCommand(0, 1);
    }

    private static List<DownloadItem> saved(Context context) {
        List<DownloadItem> items = AppPrefs.getList(context, ClipBoardService.KEY_PROGRESS, DownloadItem.class);
        // A missing list is turned into an empty one, so callers can check size() without a null
        // check.
        return items == null ? new ArrayList<DownloadItem>() : items;
    }

    private static File[] downloaded() {
        // File.listFiles returns null when the folder does not exist yet, and that case becomes an
        // empty array.
        File[] files = new File(MediaStorage.mediaFolder).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void pastedLinkIsExtractedDownloadedAndListedWithItsCompletion() throws Exception {
        byte[] photo = bytes(300_000);
        String link = post("post1", "og:image", "photo.jpg", photo);
        PasteLinkActivity activity = Robolectric.buildActivity(PasteLinkActivity.class).setup().get();
        ProgressFragment fragment = (ProgressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ((EditText) fragment.getView().findViewById(R.id.pasteText1)).setText(link);
        // Pressing go must read the text field and ask for a ClipBoardService start;
        // runStartedService then fails unless that start is queued.
        fragment.getView().findViewById(R.id.go).performClick();

        runStartedService();
        // Waits until exactly one saved item reports completed, because the download finishes off
        // the test thread.
        waitFor("the download", () -> saved(app).size() == 1 && saved(app).get(0).completed);

        // The server logs each request as method, path and body, so this proves the pasted link
        // was posted to the extract endpoint.
        assertTrue(server.requests.contains("POST /engine/socialdownload/extracttag " + link));
        File[] files = downloaded();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertArrayEquals(photo, Files.readAllBytes(files[0].toPath()));
        // The input field is expected to be emptied once the link has been taken.
        assertEquals("", ((EditText) fragment.getView().findViewById(R.id.pasteText1)).getText().toString());

        // The progress list shows the finished download.
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The fragment's list uses DownloadAdapter, and it must hold the same single item that was
        // saved.
        DownloadAdapter adapter = (DownloadAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The RecyclerView has had no layout pass, so a holder is created and bound here to read
        // the row's texts.
        DownloadAdapter.Holder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(files[0].getName(), ((TextView) row.itemView.findViewById(R.id.download_name)).getText().toString());
        assertEquals(app.getString(R.string.download_completed),
                ((TextView) row.itemView.findViewById(R.id.download_state)).getText().toString());
        // After completion the active list exists but is empty, unlike the last test, where it is
        // never created.
        assertTrue(ClipBoardService.activeDownloads.isEmpty());
    }

    @Test
    public void copiedLinkIsDownloadedWhileTheClipboardIsWatched() throws Exception {
        // The folders must exist before the watcher is created.
        byte[] clip = bytes(120_000);
        String link = post("reel", "og:video", "clip.mp4", clip);
        // The folders the watcher observes (Robolectric's FileObserver needs them to exist).
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Documents").mkdirs();
        // The watcher service must be running for a clipboard change to start a download.
        ServiceController<MediaListenerService> watcher =
                Robolectric.buildService(MediaListenerService.class).create().startCommand(0, 1);

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        // peek leaves the intent queued, so runStartedService can still consume it below.
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(link, started.getStringExtra("paste_media_url"));
        // The default passed here is true, so this holds only if the extra is present and set to
        // false.
        assertFalse(started.getBooleanExtra("go_button_click", true));

        runStartedService();
        // Only a single .mp4 file may appear in the download folder.
        waitFor("the video", () -> downloaded().length == 1 && downloaded()[0].getName().endsWith(".mp4"));
        assertArrayEquals(clip, Files.readAllBytes(downloaded()[0].toPath()));
        // Destroying the watcher stops it from reacting to later clipboard changes in this JVM.
        watcher.destroy();
    }

    @Test
    public void anEmptyLinkANoMediaLinkOrAnUnreadablePageIsRefusedWithAMessage() throws Exception {
        PasteLinkActivity activity = Robolectric.buildActivity(PasteLinkActivity.class).setup().get();
        ProgressFragment fragment = (ProgressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Go is pressed with the field left empty.
        fragment.getView().findViewById(R.id.go).performClick();
        assertEquals("Empty URL", ShadowToast.getTextOfLatestToast());
        // An empty link keeps the activity open and starts no service.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).peekNextStartedService());

        String noMedia = post("text-only", null, null, null);
        // The page has no media meta tag, so extraction should find nothing to download.
        BackgroundLinkService.startDownloadingLink(app, noMedia, true);
        ServiceController<ClipBoardService> service = runStartedService();
        waitFor("the refusal", () -> "No media found at this link, or it is private".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // No file exists at p/missing.html, so the server cannot return that page.
        BackgroundLinkService.startDownloadingLink(app, server.baseUrl() + "p/missing.html", true);
        runStartedService();
        waitFor("the server error", () -> "Something went wrong. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused link may leave a file or a saved list entry behind.
        assertEquals(0, downloaded().length);
        assertTrue(saved(app).isEmpty());
    }

    @Test
    public void aPinLinkWhoseExtractorAnswersAnErrorIsRefusedWithAMessage() throws Exception {
        // pin links are read by the app itself, then sent to an extractor that answers 500 here
        String link = post("pin", "og:image", "pin.jpg", bytes(1000)) + "?from=https://pin.it/x";
        // Port 0 lets the system pick a free port, read back below through getAddress().
        com.sun.net.httpserver.HttpServer failing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Overrides the base URL that setUp stored, so extractor calls in this test reach the
        // failing server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ApiClient.KEY_BASE_URL, "http://127.0.0.1:" + failing.getAddress().getPort() + "/").commit();
        PasteLinkActivity activity = Robolectric.buildActivity(PasteLinkActivity.class).setup().get();
        ProgressFragment fragment = (ProgressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ((EditText) fragment.getView().findViewById(R.id.pasteText1)).setText(link);
        fragment.getView().findViewById(R.id.go).performClick();

        // A 500 from the extractor ends in the same message as an unreadable page, and no file is
        // written.
        waitFor("the refusal", () -> "Something went wrong. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, downloaded().length);
        // A delay of 0 stops the server at once, so it does not outlive the test.
        failing.stop(0);
    }

    @Test
    public void clearingAFinishedDownloadTakesItOffTheSavedList() throws Exception {
        // A finished item saved before the activity starts, so the fragment loads it from
        // KEY_PROGRESS when it is created.
        DownloadItem done = new DownloadItem();
        done.url = server.baseUrl() + "media/old.jpg";
        done.fileName = "old.jpg";
        done.completed = true;
        done.selected = true;
        done.progress = 100;
        AppPrefs.saveList(app, ClipBoardService.KEY_PROGRESS, Collections.singletonList(done));
        PasteLinkActivity activity = Robolectric.buildActivity(PasteLinkActivity.class).setup().get();
        ProgressFragment fragment = (ProgressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's items are loaded after setup, so the test waits until the one saved entry
        // has arrived.
        waitFor("the saved list", () -> fragment.items != null && fragment.items.size() == 1);

        // Index 0 is the only item, and it is already completed.
        fragment.cancelDownload(0);

        assertTrue(saved(app).isEmpty());
        assertTrue(fragment.items.isEmpty());
        // With the list empty, the no-data view is shown.
        assertEquals(android.view.View.VISIBLE, fragment.getView().findViewById(R.id.txt_nodata).getVisibility());
        // Clearing a finished download never creates the active-download list.
        assertNull(ClipBoardService.activeDownloads);
    }
}
