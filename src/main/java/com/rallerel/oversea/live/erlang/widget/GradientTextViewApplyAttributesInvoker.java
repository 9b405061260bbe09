/*
 * Runs ErlangGradientTextView.applyAttributes with the view, Context, AttributeSet and JoinPoint
 * from state slots 0 to 3, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.util.AttributeSet;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GradientTextViewApplyAttributesInvoker extends JoinPointInvoker {
    public GradientTextViewApplyAttributesInvoker(Object[] state) {
        super(state);
    }

    /**
     * Declared to throw Throwable, so anything applyAttributes throws reaches the caller without
     * being caught.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangGradientTextView.applyAttributes((ErlangGradientTextView) state[0], (Context) state[1], (AttributeSet) state[2], (JoinPoint) state[3]);
        return null;
    }
}
