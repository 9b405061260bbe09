/*
 * AspectJ around-closure whose run ignores its argument, takes the ExpandTextView and the
 * JoinPoint stored at state indexes 0 and 1, calls ExpandTextView.aroundBody and returns null.
 */
package com.cyvenor.ui.fantuan.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpandTextViewAction extends AroundClosure {
    public ExpandTextViewAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        ExpandTextView view = (ExpandTextView)args[0];
        JoinPoint joinPoint = (JoinPoint)args[1];
        ExpandTextView.aroundBody(view, joinPoint);
        return null;
    }
}
