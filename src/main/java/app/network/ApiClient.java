package app.network;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.drasator.sharenow.ShareAllApplication;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @purpose (Builds the retrofit service for API requests)
 */

public class ApiClient {

    /**
     * Default SharedPreferences string that, when set and not empty, replaces the code's base URL
     * (e.g. "http://127.0.0.1:8080/"); read when the service is first built.
     */
    public static final String KEY_BASE_URL = "media_service_base_url";

    /**
     * Shared across calls: it is created by the first createService call and reused afterwards.
     */
    public static Retrofit retrofit = null;

    public static ExtractTagService createService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are set to 100 seconds.
        builder.readTimeout(100L, TimeUnit.SECONDS);
        builder.connectTimeout(100L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            String base = baseUrl();
            HttpUrl baseUrl = HttpUrl.parse(base);
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + base);
            }
            List<String> pathSegments = baseUrl.pathSegments();
            // The last path segment must be empty, that is, the base URL must end in "/";
            // otherwise this throws.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }

            retrofitBuilder.client(client);
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);

            // Replies reach the callbacks on the main thread, as on Retrofit's Android platform.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

            retrofit = retrofitBuilder.baseUrl(baseUrl).build();
        }
        // Every call returns an ExtractTagService from the cached instance.
        return retrofit.create(ExtractTagService.class);
    }

    /** The code's own base URL, or the one the KEY_BASE_URL setting gives. */
    private static String baseUrl() {
        String base = ShareAllApplication.sInstance == null ? null : PreferenceManager
                .getDefaultSharedPreferences(ShareAllApplication.sInstance).getString(KEY_BASE_URL, "");
        return base == null || base.isEmpty() ? "https://www.media-service.example" : base;
    }
}
