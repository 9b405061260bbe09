/*
 * Replays VideoADLayer.computeScreenMode and hands its int result back to the advice as an Object.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.computeScreenMode for the woven advice.
public class VideoADLayerComputeScreenModeCall extends JoinPointInvoker {

    public VideoADLayerComputeScreenModeCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // ArgConverter.fromInt turns the int result into the Object that run must return.
        return ArgConverter.fromInt(VideoADLayer.computeScreenMode((VideoADLayer) this.state[0], (JoinPoint) this.state[1]));
    }
}
