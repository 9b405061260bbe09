/*
 * Copies playback ticks from "video_tick_event" into the layer's currentTime in milliseconds, but
 * only once barrage config has loaded. Null ticks and a zero position are ignored. For a relative
 * vid, the offset in seconds times 1000 is added.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

class VideoBarrageTickObserver implements Observer2<FrameBounds> {

	private final VideoBarrageLayer		layer;

	VideoBarrageTickObserver(final VideoBarrageLayer layer) {
		this.layer = layer;
	}



	@WithTryCatchRuntime
	@Override
	public void onChanged(@Nullable final FrameBounds videoTickEntity) {
		if (VideoBarrageLayer.isBarrageLoaded(this.layer) && videoTickEntity != null) {
			// A zero position is skipped, so currentTime keeps its last value.
			if (videoTickEntity.left == 0) {
				return;
			}
			if (VideoBarrageLayer.isUsingRelativeVid(this.layer)) {
				// For example, left 5000 with relativeStartTime 30 stores 35000.
				VideoBarrageLayer.setCurrentTime(this.layer,
						videoTickEntity.left + VideoBarrageLayer.getRelativeStartTime(this.layer) * 1000);
			}
			else {
				VideoBarrageLayer.setCurrentTime(this.layer, videoTickEntity.left);
			}
		}
	}

}
