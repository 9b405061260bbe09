/*
 * Around-advice closure built from the intercepted call's argument array. When run, it takes the
 * target, a ValueAnimator and the JoinPoint from inherited array a and passes them to
 * AnonymousClass3.doUpdateFrameHeight, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioLyricsLayer3Animator extends aspectj.AroundClosure {
    public ProceedAudioLyricsLayer3Animator(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioLyricsLayer.AnonymousClass3.doUpdateFrameHeight((AudioLyricsLayer.AnonymousClass3) state[0], (ValueAnimator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
