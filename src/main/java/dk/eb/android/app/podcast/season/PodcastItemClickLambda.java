/*
 * Click handler that passes the clip of the captured episode item to the captured callback and
 * returns Unit.
 */
package dk.eb.android.app.podcast.season;

import io.shortcut.lydplatformsdk.domain.programs.LydClip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PodcastItemClickLambda implements Function0 {
  public final int kind;
  public final Function1 callback;
  public final PodcastSeasonsViewModel.PodcastItemVm item;

  public PodcastItemClickLambda (Function1 onSelect, PodcastSeasonsViewModel.PodcastItemVm item, int kind) {
    this.kind = kind;
    this.callback = onSelect;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    // Both branches do the same work, so kind does not change the result; getClip is read at click
    // time, not at construction.
    switch (kind) {
      case 0:
        LydClip clip = item.getClip();
        this.callback.invoke(clip);
        return Unit.INSTANCE;
      default:
        LydClip clip2 = item.getClip();
        this.callback.invoke(clip2);
        return Unit.INSTANCE;
    }
  }
}
