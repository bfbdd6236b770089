/*
 * Abstract data-binding holder for the podcast player bottom sheet. Its final fields keep the
 * coordinator root, the three texts, the two images and the player control view, and a concrete
 * subclass supplies setMediaMetaData to push metadata into them.
 */
package dk.eb.android.app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.shortcut.lydplatformsdk.domain.player.LydMediaMetaData;
import io.shortcut.lydplatformsdk.domain.player.LydPlaybackState;

public abstract class BottomsheetPodcastPlayerBinding extends ViewDataBinding {
  public final CoordinatorLayout rootLayout;

  public final MaterialTextView podcastPlayerEpisode;

  public final ShapeableImageView backgroundImage;

  public final MaterialTextView episodeTitle;

  public final PlayerControlView playerControls;

  public final ShapeableImageView podcastEpisodeImage;

  public final MaterialTextView seriesTitle;

  public LydPlaybackState mMediaMetaData;

  public BottomsheetPodcastPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      CoordinatorLayout rootLayout, MaterialTextView podcastPlayerEpisode,
      ShapeableImageView backgroundImage, MaterialTextView episodeTitle,
      PlayerControlView playerControls, ShapeableImageView podcastEpisodeImage,
      MaterialTextView seriesTitle) {
    // Zero observable local fields, so the runtime attaches no change listeners for this binding.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.podcastPlayerEpisode = podcastPlayerEpisode;
    this.backgroundImage = backgroundImage;
    this.episodeTitle = episodeTitle;
    this.playerControls = playerControls;
    this.podcastEpisodeImage = podcastEpisodeImage;
    this.seriesTitle = seriesTitle;
  }

  /**
   * Abstract: each concrete subclass decides how the metadata reaches the views, and this class
   * declares no getter for it.
   */
  public abstract void setMediaMetaData(LydMediaMetaData mediaMetaData);
}
