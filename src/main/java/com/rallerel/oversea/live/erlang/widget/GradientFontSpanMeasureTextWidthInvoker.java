/*
 * Calls ErlangGradientTextView.GradientFontSpan.measureTextWidth with the span, Paint, text, two
 * ints, FontMetricsInt and JoinPoint from state slots 0 to 6.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.graphics.Paint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GradientFontSpanMeasureTextWidthInvoker extends JoinPointInvoker {
    public GradientFontSpanMeasureTextWidthInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The int result is wrapped by ArgConverter.boxInt because invoke must return an Object.
        return ArgConverter.boxInt(ErlangGradientTextView.GradientFontSpan.measureTextWidth((ErlangGradientTextView.GradientFontSpan) state[0], (Paint) state[1], (CharSequence) state[2], ArgConverter.toInt(state[3]), ArgConverter.toInt(state[4]), (Paint.FontMetricsInt) state[5], (JoinPoint) state[6]));
    }
}
