/*
 * Closure around VideoPlayerLayer.findEndPointEntity that returns its result, using state slot 0
 * as the layer and slot 1 as the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerFindEndPointEntityCall extends runtime.JoinPointInvoker {
    public VideoPlayerLayerFindEndPointEntityCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) {
        return VideoPlayerLayer.findEndPointEntity((VideoPlayerLayer) this.state[0], (JoinPoint) this.state[1]);
    }
}
