/*
 * Holds a MaxHeightView, its Context, its AttributeSet and a join point as an AroundClosure. Its
 * run method calls MaxHeightView.applyAttrs with them, so the XML attributes are read there, and
 * returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import android.content.Context;
import android.util.AttributeSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitAttrsClosure extends AroundClosure {
    public InitAttrsClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {
        // The order here must match the array built in MaxHeightView.initAttrs: view, context,
        // attrs, join point.
        MaxHeightView object = (MaxHeightView) state[0];
        Context context = (Context) state[1];
        AttributeSet attrs = (AttributeSet) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        MaxHeightView.applyAttrs(object, context, attrs, joinPoint);

        return null;
    }
}
