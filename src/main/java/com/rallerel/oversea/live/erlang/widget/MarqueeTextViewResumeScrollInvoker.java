/*
 * Calls VerticalMarqueeTextView.resumeScroll with the view from state slot 0 and the JoinPoint
 * from slot 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewResumeScrollInvoker extends JoinPointInvoker {
    public MarqueeTextViewResumeScrollInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        VerticalMarqueeTextView.resumeScroll((VerticalMarqueeTextView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
