/*
 * Replays the width measurement of a NBGradientTextView.GradientFontSpan. run casts seven state
 * slots (span, paint, text, start, end, font metrics, JoinPoint) and passes them to
 * getSizeAroundBody.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.graphics.Paint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 渐变，Span 宽度。
 */
public class GradientFontSpanMeasureCall extends JoinPointInvoker {
    public GradientFontSpanMeasureCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBGradientTextView.GradientFontSpan v = (NBGradientTextView.GradientFontSpan)this.state[0];
        Paint paint = (Paint)this.state[1];
        CharSequence text = (CharSequence)this.state[2];
        int start = ArgConverter.toInt(this.state[3]);
        int end = ArgConverter.toInt(this.state[4]);
        Paint.FontMetricsInt fm = (Paint.FontMetricsInt) this.state[5];
        JoinPoint fb = (JoinPoint)this.state[6];
        int ret = NBGradientTextView.GradientFontSpan.getSizeAroundBody(v, paint, text, start, end, fm, fb);
        // The int width is handed back through ArgConverter.fromInt because run must return an
        // Object.
        return ArgConverter.fromInt(ret);
    }
}
