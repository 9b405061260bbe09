/*
 * Around-advice closure for AnonymousClass4. Its run takes the anonymous-class target, a
 * ValueAnimator and the JoinPoint from inherited array a, in that slot order, calls
 * doUpdateFrameHeight and yields null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioLyricsLayer4 extends aspectj.AroundClosure {
    public ProceedAudioLyricsLayer4(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioLyricsLayer.AnonymousClass4.doUpdateFrameHeight((AudioLyricsLayer.AnonymousClass4) state[0], (ValueAnimator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
