/*
 * Returns VerticalMarqueeTextView.measureLineHeight for the view in state slot 0 and the JoinPoint
 * in slot 1.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextViewMeasureLineHeightInvoker extends JoinPointInvoker {
    public MarqueeTextViewMeasureLineHeightInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The primitive float is boxed with ArgConverter.boxFloat to fit the Object return type.
        return ArgConverter.boxFloat(VerticalMarqueeTextView.measureLineHeight((VerticalMarqueeTextView) state[0], (JoinPoint) state[1]));
    }
}
