/*
 * Runs VerticalMarqueeTextView.initAttributes with the view, Context, AttributeSet and JoinPoint
 * from state slots 0 to 3, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.util.AttributeSet;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewInitAttributesInvoker extends JoinPointInvoker {
    public MarqueeTextViewInitAttributesInvoker(Object[] state) {
        super(state);
    }

    /**
     * Any Throwable from initAttributes propagates to the caller, as the signature allows.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        VerticalMarqueeTextView.initAttributes((VerticalMarqueeTextView) state[0], (Context) state[1], (AttributeSet) state[2], (JoinPoint) state[3]);
        return null;
    }
}
