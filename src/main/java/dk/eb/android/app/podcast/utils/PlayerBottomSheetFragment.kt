package dk.eb.android.app.podcast.utils

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dk.eb.android.app.R
import dk.eb.android.app.databinding.BottomsheetPodcastPlayerBinding
import dk.eb.android.app.podcast.MediaManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlayerBottomSheetFragment : Hilt_PlayerBottomSheetFragment() {

  companion object {
    @JvmField
    val TAG = PlayerBottomSheetFragment::class.simpleName
  }

  @Inject
  lateinit var mediaManager: MediaManager
  private lateinit var binding: BottomsheetPodcastPlayerBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_podcast_player, container, false)

    lifecycleScope.launch {
      // Only the first player emitted is attached; later emissions on controller are not picked up
      // here.
      binding.playerControls.setPlayer(mediaManager.lydPlayer.controller.first())
    }
    // Every playerState update rebinds the metadata shown in the sheet.
    mediaManager.playerState
      .onEach { binding.setMediaMetaData(it.playbackState) }
      .launchIn(lifecycleScope)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This automatically sets the player bottom sheet to expand
    val view = binding.root.parent as View
    BottomSheetBehavior.from(view).apply {
      state = BottomSheetBehavior.STATE_EXPANDED
      isDraggable = true
    }
    // resize the root layout to keep the player imideatly above the bottomsheet and enable
    // fragments to be viewed with out being covered by the player.
    val rect = Rect()
    // With no activity or window the rect stays empty, so the minimum height becomes zero.
    activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
    binding.rootLayout.minimumHeight = rect.height()
  }

}
