/*
 * Replays ErlangGradientTextView.GradientFontSpan.drawGradientText from an eleven-slot state array
 * holding the span, Canvas, text, five ints and one float, the Paint and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GradientFontSpanDrawGradientTextInvoker extends JoinPointInvoker {
    public GradientFontSpanDrawGradientTextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The state array holds Objects but the target takes primitives, so slots 3, 4 and 6 to 8
        // are read with ArgConverter.toInt and slot 5 with ArgConverter.toFloat; invoke returns
        // null.
        ErlangGradientTextView.GradientFontSpan.drawGradientText((ErlangGradientTextView.GradientFontSpan) state[0], (Canvas) state[1], (CharSequence) state[2], ArgConverter.toInt(state[3]), ArgConverter.toInt(state[4]), ArgConverter.toFloat(state[5]), ArgConverter.toInt(state[6]), ArgConverter.toInt(state[7]), ArgConverter.toInt(state[8]), (Paint) state[9], (JoinPoint) state[10]);
        return null;
    }
}
