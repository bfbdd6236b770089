/*
 * Compose restart body that redraws one of two composables with arguments captured at
 * construction. Kind 0 redraws an episode's button row through PodcastEpisodeItemKt.ButtonsRow,
 * and any other kind redraws a ButtonsKt.PrimaryButton. The item, nowPlaying and function fields
 * serve both shapes, so their real types depend on kind and are cast only when invoke runs.
 */
package dk.eb.android.app.podcast.season;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import dk.eb.android.app.composeutils.ButtonsKt;
import dk.eb.android.app.podcast.shared.CurrentlyPlayingItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaWrapper implements Function2 {

  /**
   * Only 0 is tested in invoke, so every other value takes the button branch.
   */
  public final int kind;
  public final Object item;
  public final Object nowPlaying;
  public final Function function;
  public final int changed;

  /**
   * kind 0: item is a PodcastItemVm, nowPlaying a CurrentlyPlayingItem, function the play
   * Function1. Other kinds: item is the click Function0, nowPlaying a Modifier.Companion,
   * function the button content. A mismatch throws ClassCastException.
   */
  public ComposableLambdaWrapper (Object item, Object nowPlaying, Function function, int changed, int kind) {
    this.kind = kind;
    this.item = item;
    this.nowPlaying = nowPlaying;
    this.function = function;
    this.changed = changed;
  }

  @Override
  public final Object invoke (Object composerArg, Object changedArg) {
    int kind = this.kind;
    Object second = this.nowPlaying;
    Composer composer = (Composer) composerArg;
    Integer changedValue = (Integer) changedArg;
    // kind 0 renders an episode item, any other kind a button
    switch (kind) {
      case 0:
        // Unboxing throws NullPointerException on a null argument, and the value is then
        // discarded.
        changedValue.intValue();
        // Flags come from the captured changed value with bit 0 set, so a captured 4 reaches
        // updateChangedFlags as 5; the Integer argument plays no part.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PodcastSeasonsViewModel.PodcastItemVm item = (PodcastSeasonsViewModel.PodcastItemVm) this.item;
        CurrentlyPlayingItem nowPlaying = (CurrentlyPlayingItem) second;
        Function1 onPlay = (Function1) this.function;
        PodcastEpisodeItemKt.ButtonsRow(item, nowPlaying, onPlay, composer, flags);
        return Unit.INSTANCE;
      default:
        changedValue.getClass();
        int buttonFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onClick = (Function0) this.item;
        Modifier.Companion modifier = (Modifier.Companion) second;
        ComposableLambda content = (ComposableLambda) this.function;
        ButtonsKt.PrimaryButton(onClick, modifier, (Function3) content, composer, buttonFlags, 0);
        return Unit.INSTANCE;
    }
  }
}
