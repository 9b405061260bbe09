/*
 * Replays VideoADLayer.updateLayoutParams from a three-slot array: the layer, a flag and the
 * JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.updateLayoutParams for the woven advice.
public class VideoADLayerUpdateLayoutParamsCall extends JoinPointInvoker {

    public VideoADLayerUpdateLayoutParamsCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // The flag in slot 1 goes through ArgConverter.toBoolean before the call.
        VideoADLayer.updateLayoutParams((VideoADLayer) this.state[0], ArgConverter.toBoolean(this.state[1]), (JoinPoint) this.state[2]);

        return null;
    }
}
