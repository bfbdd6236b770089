/*
 * Zero-argument action that hands one stored podcast clip to a one-argument click handler and
 * returns Unit.
 */
package dk.eb.android.app.podcast.overview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the clip to the given callback; every variant behaves the same.
public final class PodcastClipAction implements Function0 {
    public final int kind;

    public final Function1 $onClick;

    public final PodcastOverviewViewModel.PodcastLydClip $clip;

    public PodcastClipAction(Function1 $onClick, PodcastOverviewViewModel.PodcastLydClip $clip, int kind) {
        this.kind = kind;
        this.$onClick = $onClick;
        this.$clip = $clip;
    }

    @Override
    public final Object invoke() {
        // kind only selects a switch branch; 0 and every other value make the same call.
        switch (kind) {
            case 0:
                this.$onClick.invoke(this.$clip);
                return Unit.INSTANCE;
            default:
                this.$onClick.invoke(this.$clip);
                return Unit.INSTANCE;
        }
    }
}
