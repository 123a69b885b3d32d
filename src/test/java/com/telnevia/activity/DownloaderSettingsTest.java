/*
 * Drives SettingActivity's two switches and checks their labels and the values AppPrefs reads
 * back. It then rebuilds the screen to prove the choices persist. Finally it starts
 * MediaListenerService and puts a link on the clipboard, and expects no service to be started.
 */
package com.telnevia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.drasator.sharenow.R;
import com.telnevia.service.MediaListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.prefs.AppPrefs;

import java.io.File;

/**
 * The downloader's settings are stored under the names its services read back: with copied links
 * switched off the clipboard watcher starts no download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloaderSettingsTest {

    @Test
    public void switchesAreStoredReadBackAndObeyedByTheClipboardWatcher() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Going by the variable names, the first switch is the copied-links setting and the second
        // is the completion prompt; both start checked.
        SwitchCompat copiedLinks = settings.findViewById(R.id.switch_layout);
        SwitchCompat completePrompt = settings.findViewById(R.id.switch_layout1);
        assertTrue(copiedLinks.isChecked());
        assertEquals("ON", ((TextView) settings.findViewById(R.id.file_size)).getText().toString());

        // One click on each flips both to off, and the labels change at once.
        copiedLinks.performClick();
        completePrompt.performClick();
        assertEquals("OFF", ((TextView) settings.findViewById(R.id.file_size)).getText().toString());
        assertEquals("OFF", ((TextView) settings.findViewById(R.id.file_size1)).getText().toString());
        AppPrefs prefs = new AppPrefs(app);
        // With copied links switched off, isDisableDownload reads false, and the completion prompt
        // also reads false.
        assertFalse(prefs.isDisableDownload());
        assertFalse(prefs.isCompletePrompt());

        // A fresh activity reads the stored values. Unchecked switches here show the clicks were
        // saved, not just held by the first screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_layout)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_layout1)).isChecked());

        // The folders the watcher observes (Robolectric's FileObserver needs them to exist).
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        // This second folder must also exist, at exactly this path, for the same reason.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Documents").mkdirs();
        // create() followed by startCommand(0, 1) runs the service as a started service with start
        // id 1.
        ServiceController<MediaListenerService> watcher =
                Robolectric.buildService(MediaListenerService.class).create().startCommand(0, 1);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/abc/"));
        // Null means the clipboard change led to no started service.
        assertNull(shadowOf(app).peekNextStartedService());
        // Destroying the service stops the watcher so it does not outlive the test.
        watcher.destroy();
    }
}
