/*
 * Dagger Factory for the OkHttpClient binding; the static providesOkHttpClient method holds the
 * construction logic.
 */
package io.shortcut.lydplatformsdk.data.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {

    @Override
    public final OkHttpClient get() {
        providesOkHttpClient(null);
        throw null;
    }

    public static OkHttpClient providesOkHttpClient(DownloadInjectionModule instance) {
        // Dereferencing instance makes a null module fail here with a NullPointerException before
        // any client is built.
        instance.getClass();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.d(message));
        // HEADERS logs request and response lines plus headers but never bodies, and each line is
        // passed to Timber.d.
        interceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient client = builder.addInterceptor(interceptor).build();
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
