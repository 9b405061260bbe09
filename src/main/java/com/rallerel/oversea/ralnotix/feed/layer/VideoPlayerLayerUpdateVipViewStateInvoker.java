/*
 * Calls VideoPlayerLayer.updateVipViewState with the layer from state slot 0, a boolean converted
 * by ArgConverter.toBoolean from slot 1 and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerUpdateVipViewStateInvoker extends JoinPointInvoker {
    public VideoPlayerLayerUpdateVipViewStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayerLayer.updateVipViewState((VideoPlayerLayer) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
