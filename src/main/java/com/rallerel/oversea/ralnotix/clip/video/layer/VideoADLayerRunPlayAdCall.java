package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoADLayer.runPlayAd for the woven advice.
public class VideoADLayerRunPlayAdCall extends JoinPointInvoker {

    public VideoADLayerRunPlayAdCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Takes the layer and the JoinPoint from state. The values passed to run are ignored.
        VideoADLayer.runPlayAd((VideoADLayer) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
