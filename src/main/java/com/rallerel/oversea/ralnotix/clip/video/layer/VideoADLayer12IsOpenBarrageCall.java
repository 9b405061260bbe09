package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original isOpenBarrage body of the ad listener for the woven advice.
public class VideoADLayer12IsOpenBarrageCall extends JoinPointInvoker {

    public VideoADLayer12IsOpenBarrageCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // The boolean result is wrapped with ArgConverter.fromBoolean, so the advice receives it
        // as the Object return.
        return ArgConverter.fromBoolean(VideoADLayer$12.isOpenBarrageBody((VideoADLayer$12) this.state[0], (JoinPoint) this.state[1]));
    }
}
