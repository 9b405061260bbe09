/*
 * Calls requestVideoUrl with the helper, video id and join point that getVideoUrl packed into
 * state, and returns null for the void method.
 */
package com.cyvenor.ui.channel.autoplay.request;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of getVideoUrl for the try-catch aspect.
 */
public class VideoUrlClosure extends AroundClosure {
    public VideoUrlClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AutoPlayRequestHelper.requestVideoUrl((AutoPlayRequestHelper) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
