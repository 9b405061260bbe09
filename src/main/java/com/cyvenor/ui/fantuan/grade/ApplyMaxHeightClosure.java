/*
 * Holds a MaxHeightView and its join point as an AspectJ AroundClosure. Its run method unpacks
 * that state, calls MaxHeightView.applyMaxHeight with it and returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyMaxHeightClosure extends AroundClosure {
    public ApplyMaxHeightClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {
        // The casts rely on the array order built in MaxHeightView.init: the view at index 0 and
        // the join point at index 1.
        MaxHeightView object = (MaxHeightView) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        MaxHeightView.applyMaxHeight(object, joinPoint);

        return null;
    }
}
