/*
 * Reacts to the result of loading a subtitle source. A failure shows a toast with the
 * subtitle-failed string. A success sends a playback event through the beacon held by the
 * enclosing player layer. Neither callback reads the source it is given.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.widget.ISubtitle;

import com.rallerel.imgo.util.ToastUtils;
import app.core.module.play.R;
import app.core.module.play.PlaybackEvent;
import app.support.message.event.EventFactory;

public class SubtitleStateListener implements ISubtitle.SubtitleCallback {
    public final PlayerLayer$1 this$0;

    public SubtitleStateListener(PlayerLayer$1 playerLayer$1) {
        this.this$0 = playerLayer$1;
    }

    @Override // com.rallerel.media.widget.ISubtitle.SubtitleCallback
    public void onError(SubtitleSource subtitleSource) {
        ToastUtils.show(R.string.player_subtitle_failed);
    }

    @Override // com.rallerel.media.widget.ISubtitle.SubtitleCallback
    public void onSuccess(SubtitleSource subtitleSource) {
        // Reaches the beacon through two enclosing references, then builds the event by name with
        // the factory and casts it to the playback event type.
        this.this$0.this$0.mBeacon.send((PlaybackEvent) EventFactory.create(PlaybackEvent.class, "VOD_SET_SUBTITLE_SUCCESS"));
    }
}
