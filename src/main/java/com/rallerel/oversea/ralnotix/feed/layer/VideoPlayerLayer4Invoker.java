/*
 * Calls VideoPlayerLayer.AnonymousClass4.animationUpdateAdvice with the stored instance, an
 * Android ValueAnimator and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayer4Invoker extends JoinPointInvoker {
    public VideoPlayerLayer4Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The animator at index 1 is cast and passed on. A value of another type fails with
        // ClassCastException.
        VideoPlayerLayer.AnonymousClass4.animationUpdateAdvice(
                (VideoPlayerLayer.AnonymousClass4) this.args[0],
                (ValueAnimator) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
