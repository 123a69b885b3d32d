package app.softwareupdate.ui.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import app.softwareupdate.ui.api.callback.ResponseCallback;
import app.softwareupdate.ui.api.model.AppVersionInfo;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the store's current version of packages by reading each app's store page, as
 * DownLoadAppDetails does, on a background thread.
 */
public class AppVersionRequest {

    /** Host of the store pages the code reads. */
    public static final String STORE_HOST = "https://play.google.com";

    /**
     * Default SharedPreferences string that, when set and not empty, replaces STORE_HOST, e.g.
     * "http://127.0.0.1:8080".
     */
    public static final String KEY_STORE_URL = "store_base_url";

    /** The store's wording when it names no single version; also given for an app it has no page for. */
    public static final String VARIES = "Varies with device";

    /** url on the host the settings give. */
    public static String storeUrl(Context context, String url) {
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_STORE_URL, "");
        return base == null || base.isEmpty() || !url.startsWith(STORE_HOST) ? url : base + url.substring(STORE_HOST.length());
    }

    /**
     * The "Current Version" text of the package's store page, empty when the page names none.
     * Throws HttpStatusException when the store has no page for it.
     */
    public static String fetchVersion(Context context, String packageName) throws IOException {
        return Jsoup.connect(storeUrl(context, STORE_HOST + "/store/apps/details?id=" + packageName))
                .timeout(30000)
                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                .referrer("http://www.google.com")
                .get()
                .select("div:containsOwn(Current Version)").next().text();
    }

    /**
     * Answers callback with one entry per package, in the given order; an app the store has no
     * version for gets VARIES. When no page could be read at all, onErrorObtained is called.
     */
    public static void request(Context context, List<String> packageNames, int requestCode, ResponseCallback callback) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<AppVersionInfo> list = new ArrayList<>();
            String error = null;
            int reached = 0;
            for (String packageName : packageNames) {
                AppVersionInfo info = new AppVersionInfo();
                info.packageName = packageName;
                try {
                    info.version = fetchVersion(app, packageName);
                    reached++;
                } catch (HttpStatusException e) {
                    reached++;
                } catch (IOException e) {
                    error = String.valueOf(e);
                }
                if (info.version == null || info.version.isEmpty())
                    info.version = VARIES;
                list.add(info);
            }
            String response = new Gson().toJson(list);
            String message = error;
            boolean failed = reached == 0 && !packageNames.isEmpty();
            main.post(() -> {
                if (failed)
                    callback.onErrorObtained(message, requestCode);
                else
                    callback.onResponseObtained(response, requestCode, false);
            });
        }, "AppVersionRequest").start();
    }
}
