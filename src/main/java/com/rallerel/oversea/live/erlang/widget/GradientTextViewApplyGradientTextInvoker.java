/*
 * Forwards to ErlangGradientTextView.applyGradientText with the view from slot 0, the String from
 * slot 1 and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GradientTextViewApplyGradientTextInvoker extends JoinPointInvoker {
    public GradientTextViewApplyGradientTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // A null in slot 1 passes the String cast and reaches applyGradientText as null.
        ErlangGradientTextView.applyGradientText((ErlangGradientTextView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
