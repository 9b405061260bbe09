package com.rallerel.oversea.ralnotix.clip.video.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original getTickPosition body of the ad listener for the woven advice.
public class VideoADLayer12GetTickPositionCall extends JoinPointInvoker {

    public VideoADLayer12GetTickPositionCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // The int result goes back through ArgConverter.fromInt, because run must return an Object
        // to the advice.
        return ArgConverter.fromInt(VideoADLayer$12.getTickPosition((VideoADLayer$12) this.state[0], (JoinPoint) this.state[1]));
    }
}
