/*
 * Installs three apps with known names, sizes and install times through InstalledApps.install,
 * then opens BatchUninstaller and checks its listing, its sort buttons and its uninstall prompts.
 * names() narrows screen.apps to these three, so other packages in the environment do not affect
 * the order checks. Rows are chosen by clicking views from screen.adapter. The uninstall button is
 * expected to yield one ACTION_DELETE request per chosen app, in the order the apps were chosen.
 */
package com.drasator.sharenow.batchuninstaller;

import static com.drasator.sharenow.softwareupdate.InstalledApps.install;
import static com.drasator.sharenow.softwareupdate.InstalledApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drasator.sharenow.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.softwareupdate.ui.AppInfo;

/** Batch uninstaller: user apps with size and date, sorted, uninstall prompts for the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class BatchUninstallerTest {

    private static final List<String> OURS = Arrays.asList("Alpha", "Beta", "Gamma");

    /**
     * Keeps the screen's order and drops any app not in OURS.
     */
    private static List<String> names(BatchUninstaller screen) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : screen.apps)
            if (OURS.contains(app.appName.toString()))
                names.add(app.appName.toString());
        return names;
    }

    @Test
    public void sortsUserAppsAndSendsAnUninstallPromptForEachChosenApp() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Sizes 3000, 1000 and 2000 bytes and install times of base, base + 300,000 ms and base +
        // 200,000 ms give a different order for each of name, size and date.
        install(context, "com.test.alpha", "Alpha", "1.0", 3000, 1_600_000_000_000L);
        install(context, "com.test.beta", "Beta", "1.0", 1000, 1_600_000_300_000L);
        install(context, "com.test.gamma", "Gamma", "1.0", 2000, 1_600_000_200_000L);
        BatchUninstaller screen = Robolectric.buildActivity(BatchUninstaller.class).setup().get();
        // The test waits until all three names appear, and the initial order is by name.
        waitFor(() -> names(screen).size() == 3);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(screen));
        AppInfo alpha = screen.apps.stream().filter(a -> a.appName.toString().equals("Alpha")).findFirst().get();
        // 3000 bytes / 1024 = 2.93, shown with one decimal as "2.9 KB".
        assertEquals("2.9 KB", alpha.sizeText);

        // A first size tap sorts smallest first (1000, 2000, 3000), and a second tap reverses it.
        screen.findViewById(R.id.sort_size).performClick();
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), names(screen));
        screen.findViewById(R.id.sort_size).performClick();
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), names(screen));
        // A first date tap puts the oldest install first, and a second tap puts the newest first.
        screen.findViewById(R.id.sort_date).performClick();
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), names(screen));
        screen.findViewById(R.id.sort_date).performClick();
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), names(screen));
        screen.findViewById(R.id.sort_name).performClick();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(screen));

        // For each chosen app the loop finds its current position and clicks a row view freshly
        // bound there by getView, choosing Gamma and then Alpha.
        for (String chosen : Arrays.asList("Gamma", "Alpha")) {
            int position = 0;
            while (!screen.apps.get(position).appName.toString().equals(chosen))
                position++;
            screen.adapter.getView(position, null, screen.listView).performClick();
        }
        screen.findViewById(R.id.uninstall_button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // Prompts are read in choice order and each is answered with RESULT_OK, and no third
        // prompt follows.
        for (String packageName : Arrays.asList("com.test.gamma", "com.test.alpha")) {
            ShadowActivity.IntentForResult prompt = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_DELETE, prompt.intent.getAction());
            assertEquals("package:" + packageName, prompt.intent.getDataString());
            shadow.receiveResult(prompt.intent, Activity.RESULT_OK, null);
        }
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
