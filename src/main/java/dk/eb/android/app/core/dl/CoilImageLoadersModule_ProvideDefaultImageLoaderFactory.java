/*
 * Dagger factory typed for Coil's ImageLoader; get returns no loader, because throw null raises a
 * NullPointerException whenever it runs.
 */
package dk.eb.android.app.core.dl;

import coil3.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoilImageLoadersModule_ProvideDefaultImageLoaderFactory implements Factory<ImageLoader> {
    @Override
    public final ImageLoader get() {
        throw null;
    }
}
