/*
 * AspectJ around-closure for ExpandTextView initialization. Run ignores its argument and unpacks
 * the state array in a fixed layout: the view, a Context, an AttributeSet, a boxed int style
 * attribute and the JoinPoint. Whoever builds the closure must pack exactly that layout before
 * ExpandTextView.initAroundBody is reached.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.util.AttributeSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ExpandTextViewInitAction extends AroundClosure {
    public ExpandTextViewInitAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        ExpandTextView view = (ExpandTextView)args[0];
        Context context = (Context)args[1];
        AttributeSet attrs = (AttributeSet)args[2];
        int defStyleAttr = Conversions.intValue(args[3]);
        JoinPoint joinPoint = (JoinPoint)args[4];
        ExpandTextView.initAroundBody(view, context, attrs, defStyleAttr, joinPoint);
        return null;
    }
}
