package dk.eb.android.app.podcast.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts HighlightedProgram when it is recomposed.
public final class PodcastOverviewSectionLambda implements Function2 {
    public final String $title;

    public final String $author;

    public final String $imageUrl;

    public final int $episodeCount;

    public final int $durationMinutes;

    public final String $description;

    public final boolean $isSubscribed;

    public final Function0 $onClick;

    /**
     * The changed argument is not stored. The other eight arguments are kept as given for the
     * replay.
     */
    public PodcastOverviewSectionLambda(String $title, String $author, String $imageUrl, int $episodeCount, int $durationMinutes, String $description, boolean $isSubscribed, Function0 $onClick, int changed) {
        this.$title = $title;
        this.$author = $author;
        this.$imageUrl = $imageUrl;
        this.$episodeCount = $episodeCount;
        this.$durationMinutes = $durationMinutes;
        this.$description = $description;
        this.$isSubscribed = $isSubscribed;
        this.$onClick = $onClick;
    }

    /**
     * Replays HighlightedProgram with the captured values. The composer must be a Composer, and
     * the incoming changed flags are replaced by updateChangedFlags(1).
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        PodcastOverviewScreenKt.HighlightedProgram(this.$title, this.$author, this.$imageUrl, this.$episodeCount, this.$durationMinutes, this.$description, this.$isSubscribed, this.$onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
