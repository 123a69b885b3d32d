package com.drasator.sharenow.softwareupdate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helper (not a test): installs apps with an APK file into Robolectric's package manager. */
public class InstalledApps {

    /** An app whose APK holds size bytes and that was installed at installTime. */
    public static File install(Context context, String packageName, String label, String version, int size, long installTime) throws IOException {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[size]);
        }
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.sourceDir = apk.getAbsolutePath();
        app.publicSourceDir = apk.getAbsolutePath();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.firstInstallTime = installTime;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        return apk;
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
