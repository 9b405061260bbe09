/*
 * Lets proceed start the fragment's offline-play advice with an argument array captured earlier.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.startOfflineVideoPlayAdvice
public class StartOfflineVideoPlayClosure extends AroundClosure {
    public StartOfflineVideoPlayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[1] must itself be an Object[], which is passed on whole rather than unpacked.
        VideoPlayFragment.startOfflineVideoPlayAdvice((VideoPlayFragment) state[0], (Object[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
