/*
 * Around closure that lets the try/catch aspect run the animation-end handling. It unpacks the
 * AudioLiveBigGiftHelper$3 target, the Animation and the join point, then calls
 * handleAnimationEnd.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BigGiftAnimEndJoinPoint extends AroundClosure {
    public BigGiftAnimEndJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        AudioLiveBigGiftHelper$3 target = (AudioLiveBigGiftHelper$3) args[0];
        Animation animation = (Animation) args[1];
        JoinPoint thisJoinPoint = (JoinPoint) args[2];

        AudioLiveBigGiftHelper$3.handleAnimationEnd(target, animation, thisJoinPoint);
        // Always returns null, so the aspect gets no value back from this closure.
        return null;
    }

}
