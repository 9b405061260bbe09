/*
 * Calls VerticalMarqueeTextView.pauseScroll with the view from state slot 0 and the JoinPoint from
 * slot 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewPauseScrollInvoker extends JoinPointInvoker {
    public MarqueeTextViewPauseScrollInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        VerticalMarqueeTextView.pauseScroll((VerticalMarqueeTextView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
