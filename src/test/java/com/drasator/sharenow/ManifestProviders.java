package com.drasator.sharenow;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the manifest's content providers (Picasso's among them), as Android does before the app
 * starts and Robolectric does not. The start command and the tests that open screens with
 * thumbnails call it first.
 */
public final class ManifestProviders {

    private ManifestProviders() {
    }

    public static void create() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("The manifest names a provider that can't be created", e);
        }
    }
}
