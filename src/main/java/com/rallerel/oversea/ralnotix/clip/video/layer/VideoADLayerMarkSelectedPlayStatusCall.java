/*
 * Replays VideoADLayer.markSelectedPlayStatus with the layer in slot 0, a FeedItemHolder in slot 1
 * and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.markSelectedPlayStatus for the woven advice.
public class VideoADLayerMarkSelectedPlayStatusCall extends JoinPointInvoker {

    public VideoADLayerMarkSelectedPlayStatusCall(Object[] value) {
        super(value);
    }

    /**
     * Only the stored slots are read; the values parameter of run is ignored.
     */
    @Override
    public Object run(Object[] values) {
        VideoADLayer.markSelectedPlayStatus((VideoADLayer) this.state[0], (FeedItemHolder) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
