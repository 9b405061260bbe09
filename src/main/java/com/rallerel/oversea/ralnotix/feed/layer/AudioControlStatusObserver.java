/*
 * Receives play-status integers from the layer's store and applies them to the control view's play
 * icon, but only for the feed item that is currently selected.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import app.util7.Logger2;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

class AudioControlStatusObserver implements Observer2<Integer> {
    public final AudioControlLayer this$0;

    public AudioControlStatusObserver(AudioControlLayer this$0) {
        this.this$0 = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(@Nullable Integer playStatus) {
        if (playStatus != null) {
            FeedPlaybackHost feedPlaybackHost = this.this$0.feedFragment;
            // Skips the update when the host's current_selected_index (0 if absent) differs from
            // the layer's position; for example, index 3 against position 5 returns. With no host,
            // every non-null status updates the icon.
            if (feedPlaybackHost != null && feedPlaybackHost.getPlaylistData().getInt("current_selected_index", 0) != AudioControlLayer.positionOf(this.this$0)) {
                return;
            }
            Logger2.debug(AudioControlLayer.TAG, "play status: " + playStatus);
            if (AudioControlLayer.controlViewOf(this.this$0) != null) {
                AudioControlLayer.controlViewOf(this.this$0).updatePlayIcon(playStatus.intValue());
            }
        }
    }
}
