/*
 * Calls VerticalMarqueeTextView.setCurrentIndex with the view from slot 0, an int index from slot
 * 1 and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewSetCurrentIndexInvoker extends JoinPointInvoker {
    public MarqueeTextViewSetCurrentIndexInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is an Object, so ArgConverter.toInt produces the primitive int index.
        VerticalMarqueeTextView.setCurrentIndex((VerticalMarqueeTextView) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
