/*
 * Restart body for one episode row. It captures the item, the current playback state and two
 * callbacks, and on each invoke with a Composer calls PodcastEpisodeItemKt.PodcastEpisodeItem with
 * them and returns Unit.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PodcastEpisodeItemComposable implements Function2 {
  public final int changed;
  /**
   * This value is passed on unchanged as the final argument, whereas changed is adjusted first.
   */
  public final int defaults;
  public final PodcastSeasonsViewModel.PodcastItemVm item;
  public final CurrentlyPlayingItem nowPlaying;
  public final Function1 onPlay;
  public final Function1 onSelect;

  public PodcastEpisodeItemComposable (PodcastSeasonsViewModel.PodcastItemVm podcastItemVm,
                                        CurrentlyPlayingItem currentlyPlayingItem,
                                        Function1 onPlay,
                                        Function1 onSelect,
                                        int changed,
                                        int defaults) {
    this.item = podcastItemVm;
    this.nowPlaying = currentlyPlayingItem;
    this.onPlay = onPlay;
    this.onSelect = onSelect;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke (Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int changedFlags = changed;
    // Flags come from the captured changed value with bit 0 set, so 2 becomes 3. The Integer
    // argument is only dereferenced, which throws NullPointerException if it is null.
    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
    Function1 selectCallback = this.onSelect;
    int defaultFlags = this.defaults;
    PodcastEpisodeItemKt.PodcastEpisodeItem(this.item, this.nowPlaying, this.onPlay, selectCallback, composer, flags, defaultFlags);
    return Unit.INSTANCE;
  }
}
