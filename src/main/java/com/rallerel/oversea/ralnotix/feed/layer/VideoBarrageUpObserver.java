/*
 * Observes the playlist's "ACTION_PLAY_VIEW_ANIMATION" flag as the layer's playAnimationObserver,
 * receiving a nullable isUp value and holding its layer.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

class VideoBarrageUpObserver implements Observer2<Boolean> {

	private final VideoBarrageLayer		layer;

	VideoBarrageUpObserver(final VideoBarrageLayer layer) {
		this.layer = layer;
	}



	@WithTryCatchRuntime
	@Override
	public void onChanged(@Nullable final Boolean isUp) {
	}

}
