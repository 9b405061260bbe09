package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.releaseResources for the woven advice.
public class VideoADLayerReleaseResourcesCall extends JoinPointInvoker {

    public VideoADLayerReleaseResourcesCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 0 is the layer whose resources are released and slot 1 the JoinPoint. Null is
        // returned.
        VideoADLayer.releaseResources((VideoADLayer) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
