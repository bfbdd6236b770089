package io.shortcut.lydplatformsdk.data.download;

import com.google.firebase.sessions.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DownloadInjectionModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {

    @Override
    public final OkHttpClient get() {
        createOkHttpClient(null);
        throw null;
    }

    /**
     * instance must be non-null: it is read only by getClass, which throws NullPointerException on
     * null.
     */
    public static OkHttpClient createOkHttpClient(DownloadInjectionModule instance) {
        instance.getClass();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new a_2(8));
        // HEADERS logs request and response lines with their headers, never bodies.
        interceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        // Added as an application interceptor, so each call is logged once, not per redirect or
        // retry.
        OkHttpClient client = builder.addInterceptor(interceptor).build();
        Preconditions.b(client);
        return client;
    }
}
