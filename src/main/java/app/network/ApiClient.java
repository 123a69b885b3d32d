package app.network;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m.D;
import m.I;
import m.a.e_2;

import p.s;
import p.w;
import p.y;

/**
 * @purpose (Builds the retrofit service for API requests)
 */

public class ApiClient {

    /**
     * Shared across calls: it is created by the first createService call and reused afterwards.
     */
    public static w retrofit = null;

    public static ExtractTagService createService() {
        I.a_2 builder = new I.a_2();
        // Both timeouts are set to 100 seconds.
        builder.geb = e_2.a("timeout", 100L, TimeUnit.SECONDS);
        builder.feb = e_2.a("timeout", 100L, TimeUnit.SECONDS);
        I client = new I(builder);

        if (retrofit == null) {
            s platform = s.PLATFORM;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();

            // Added before the Gson converter factory below, so it comes first in the list.
            converterFactories.add(new p.a_2());
            y.checkNotNull("https://www.media-service.example", "baseUrl == null");
            D baseUrl = D.parse("https://www.media-service.example");
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: https://www.media-service.example");
            }
            y.checkNotNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.jVb;
            // The last path segment must be empty, that is, the base URL must end in "/";
            // otherwise this throws.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }

            y.checkNotNull(client, "client == null");
            y.checkNotNull(client, "factory == null");
            Gson gson = new Gson();
            p.a.a.a_2 converterFactory = new p.a.a.a_2(gson);
            y.checkNotNull(converterFactory, "factory == null");
            converterFactories.add(converterFactory);

            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }

            Executor executor = platform.hG();

            List callAdapterFactoryList = new ArrayList<>(callAdapterFactories);
            callAdapterFactoryList.add(platform.a(executor));

            ArrayList allConverterFactories = new ArrayList<>(converterFactories);
            retrofit = new w(client,
                    baseUrl, allConverterFactories,
                    callAdapterFactoryList, executor, false);
        }
        // Every call returns an ExtractTagService from the cached instance.
        return retrofit.b(ExtractTagService.class);
    }
}
