/*
 * Turns a stored argument array into a call to VideoPlayFragment.onScreenshotShared through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import app.nbplayer.ScreenShotEntity;

import org.aspectj.lang.JoinPoint;

public class ScreenshotSharedInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slots must be fragment, ScreenShotEntity and join point, in that order, or the casts
        // fail.
        VideoPlayFragment.onScreenshotShared((VideoPlayFragment) state[0], (ScreenShotEntity) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ScreenshotSharedInvoker(Object[] state) {
        super(state);
    }
}
