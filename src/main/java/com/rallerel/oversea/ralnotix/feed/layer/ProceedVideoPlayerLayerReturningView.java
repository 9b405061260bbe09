/*
 * Closure whose run returns the result of createMarginAnimator unchanged. The target receives the
 * layer, a Conversions.b value, an android View, a Conversions.l value, and finally the JoinPoint
 * from slot 4.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayerReturningView extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayerReturningView(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        return VideoPlayerLayer.createMarginAnimator((VideoPlayerLayer) state[0], aspectj.Conversions.b(state[1]), (View) state[2], aspectj.Conversions.l(state[3]), (JoinPoint) state[4]);
    }
}
