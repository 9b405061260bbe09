/*
 * Calls VerticalMarqueeTextView.MarqueeRunnable.scrollOnce on the runnable in state slot 0 with
 * the JoinPoint in slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeRunnableScrollOnceInvoker extends JoinPointInvoker {
    public MarqueeRunnableScrollOnceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        VerticalMarqueeTextView.MarqueeRunnable.scrollOnce((VerticalMarqueeTextView.MarqueeRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
