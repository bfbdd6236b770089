/*
 * Click listener for the mini player, shared by two actions chosen by kind. Kind 0 stops the
 * player and hides the mini player through the helper's MediaManager; any other kind shows a new
 * PlayerBottomSheetFragment on the host activity.
 */
package dk.eb.android.app.podcast.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dk.eb.android.app.news.NewsActivity;
import dk.eb.android.app.news.NewsInvoker;
import dk.eb.android.app.podcast.MediaManager;

public final class MiniPlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityMiniPlayerHelper helper;

    public MiniPlayerClickListener(ActivityMiniPlayerHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityMiniPlayerHelper helper = this.helper;
        // kind 0 stops playback and hides the mini player, any other kind opens the player sheet
        switch (kind) {
            case 0: {
                MediaManager mediaManager = helper.getMediaManager();
                // Playback is stopped first, so the visible flag is cleared only if stop returns
                // without throwing.
                mediaManager.getLydPlayer().stop();
                mediaManager.getMiniPlayerController().getMutableVisible().setValue(Boolean.FALSE);
                return;
            }
            default: {
                NewsInvoker invoker = helper.getActivityHolder();
                // invoker.target must be a NewsActivity, or the cast throws ClassCastException.
                // Each click shows a fresh sheet under PlayerBottomSheetFragment.TAG, so repeated
                // clicks can stack sheets.
                FragmentActivity activity = (NewsActivity) invoker.target;
                new PlayerBottomSheetFragment().show(activity.getSupportFragmentManager(), PlayerBottomSheetFragment.TAG);
                return;
            }
        }
    }
}
