/*
 * Replays the drawing of a NBGradientTextView.GradientFontSpan. run ignores its args parameter and
 * reads eleven fixed slots of the inherited state array: the span, canvas, text, range, position
 * and paint, then the AspectJ JoinPoint last. It passes them to drawAroundBody.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 渐变，Span 实际绘制。
 *
 */
public class GradientFontSpanDrawCall extends JoinPointInvoker {
    public GradientFontSpanDrawCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBGradientTextView.GradientFontSpan v = (NBGradientTextView.GradientFontSpan)this.state[0];
        Canvas canvas = (Canvas)this.state[1];
        CharSequence text = (CharSequence)this.state[2];
        // Numeric slots go through ArgConverter instead of a direct cast. Slots 3 to 8 must hold
        // start, end, x, top, y and bottom in that order, or the values land in the wrong roles.
        int start = ArgConverter.toInt(this.state[3]);
        int end = ArgConverter.toInt(this.state[4]);
        float x = ArgConverter.toFloat(this.state[5]);
        int top = ArgConverter.toInt(this.state[6]);
        int y = ArgConverter.toInt(this.state[7]);
        int bottom = ArgConverter.toInt(this.state[8]);
        Paint paint = (Paint)this.state[9];
        JoinPoint fb = (JoinPoint)this.state[10];
        NBGradientTextView.GradientFontSpan.drawAroundBody(v, canvas, text, start, end, x, top, y, bottom, paint, fb);
        return null;
    }
}
