package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original onPlayStatus body of the play status observer for the woven advice.
public class VideoADLayer13OnPlayStatusCall extends JoinPointInvoker {

    public VideoADLayer13OnPlayStatusCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 1 is cast to Integer rather than passed through ArgConverter, unlike the int slots
        // in the other calls.
        VideoADLayer$13.onPlayStatusBody((VideoADLayer$13) this.state[0], (Integer) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
