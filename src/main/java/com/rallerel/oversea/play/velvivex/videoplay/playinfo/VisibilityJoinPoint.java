/*
 * Closure whose run unpacks its state as helper, container, boxed visibility flag and join point,
 * unboxes the flag with Conversions.booleanValue, calls SidelightsAdHelper.applyLayout and returns
 * null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VisibilityJoinPoint extends AroundClosure {
    public VisibilityJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SidelightsAdHelper.applyLayout((SidelightsAdHelper) state[0], (ViewGroup) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
