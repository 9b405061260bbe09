/*
 * Observes the "video_status_event" key of the feed item's store for VideoBarrageLayer, receiving
 * a nullable Integer play status and holding its layer.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

class VideoBarrageJbpStatusObserver implements Observer2<Integer> {

	private final VideoBarrageLayer		layer;

	VideoBarrageJbpStatusObserver(final VideoBarrageLayer layer) {
		this.layer = layer;
	}



	@WithTryCatchRuntime
	@Override
	public void onChanged(@Nullable final Integer jbpPlayStatus) {
	}

}
