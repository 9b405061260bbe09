package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original notifySizeChange body of the size change task for the woven advice.
public class VideoADLayer14NotifySizeChangeCall extends JoinPointInvoker {

    public VideoADLayer14NotifySizeChangeCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Only the task instance and the JoinPoint are stored. The values argument given to run is
        // never read.
        VideoADLayer$14.notifySizeChangeBody((VideoADLayer$14) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
