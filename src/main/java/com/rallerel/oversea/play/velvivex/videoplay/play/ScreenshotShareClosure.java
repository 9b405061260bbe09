/*
 * Lets proceed hand a captured ScreenshotEntity and its fragment to the fragment's
 * screenshot-share advice.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import app.tornedex.ScreenshotEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.onScreenshotShareAdvice
public class ScreenshotShareClosure extends AroundClosure {
    public ScreenshotShareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A null entity is cast without error; a wrong type or a short state array throws before
        // the call.
        VideoPlayFragment.onScreenshotShareAdvice((VideoPlayFragment) state[0], (ScreenshotEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
