/*
 * Once the player reports it is prepared, this listener restores the enclosing view's saved
 * position on the player it was given. It then reports a prepared event for the feed item at the
 * current feed index.
 */
package com.cyvenor.ui.channel.immersive.view;

import com.rallerel.player.event.PlayerEventHelper;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersiveVideoView$1 implements PlayerEventHelper.PlayerPreparedListener {

    final ImgoPlayer player;
    final ImmersiveVideoView view;

    ImmersiveVideoView$1(ImmersiveVideoView view,ImgoPlayer player) {
        this.view = view;
        this.player = player;
    }

    @Override
	@WithTryCatchRuntime
	public void onPrepared() {
		// resume from the saved position unless it lies within the last three seconds
		if(this.view.position > 0 && this.view.position < this.player.getDuration()-3*1000){
			// For example, with a 60000 ms duration the limit is 57000, so a saved position of
			// 58000 skips the seek. A position of 0 also starts from the beginning.
			this.player.seekTo(this.view.position);
		}
		
		// The auto-play flag and the full-screen state are sent as 1 or 0. The duration is sent in
		// whole seconds, so 95500 ms becomes 95.
		this.view.immersiveStatReporter.reportPrepared(
				this.view.feedList.get(this.view.feedIndex).isAutoPlay ? 1 : 0,
				this.view.feedList.get(this.view.feedIndex).videoId,
				this.view.fullScreen ? 1 : 0,
				this.view.player.getDuration() / 1000,
				this.view.feedList.get(this.view.feedIndex).fdParams);
	}
}
