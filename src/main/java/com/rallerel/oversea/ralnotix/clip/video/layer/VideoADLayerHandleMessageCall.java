/*
 * Replays VideoADLayer.handleMessage with the layer, a VideoAdMessage and the JoinPoint taken from
 * slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import player.message.VideoAdMessage;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.handleMessage for the woven advice.
public class VideoADLayerHandleMessageCall extends JoinPointInvoker {

    public VideoADLayerHandleMessageCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // A null message passes the cast, so handling null is up to the target; run returns null
        // afterwards.
        VideoADLayer.handleMessage((VideoADLayer) this.state[0], (VideoAdMessage) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
