/*
 * Captures the arguments of one EpisodeMetaInfo call: the image URL, the image click callback,
 * three text fields and a content flag. Compose can then rerun that composable when its scope is
 * invalidated.
 */
package dk.eb.android.app.podcast.episode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EpisodeDetailsScreenLambda implements Function2<Composer, Integer, Unit> {
    public final String imageUrl;
    public final Function0<Unit> onImageClick;
    public final String detailsText;
    public final String publishedAt;
    public final String title;
    public final boolean isEBPlusContent;

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // Replays with updateChangedFlags(1) rather than the incoming changed value, so every
        // rerun passes the same flag.
        EpisodeDetailsScreenKt.EpisodeMetaInfo(imageUrl, onImageClick, detailsText, publishedAt, title, isEBPlusContent, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }

    /**
     * The trailing changed argument is dropped. Only the six captured values feed later replays.
     */
    public EpisodeDetailsScreenLambda(String imageUrl, Function0<Unit> onImageClick, String detailsText, String publishedAt, String title, boolean isEBPlusContent, int changed) {
        this.imageUrl = imageUrl;
        this.onImageClick = onImageClick;
        this.detailsText = detailsText;
        this.publishedAt = publishedAt;
        this.title = title;
        this.isEBPlusContent = isEBPlusContent;
    }
}
