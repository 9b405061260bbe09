package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Runs the original onAdLoaded body of the ad listener for the woven advice.
public class VideoADLayer12OnAdLoadedCall extends JoinPointInvoker {

    public VideoADLayer12OnAdLoadedCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 0 is the listener instance, not VideoADLayer itself. Slot 1 carries the ad list as
        // a raw List.
        VideoADLayer$12.onAdLoadedBody((VideoADLayer$12) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
