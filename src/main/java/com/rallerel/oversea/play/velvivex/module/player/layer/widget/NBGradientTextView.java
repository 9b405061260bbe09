/*
 * Draws a text view's whole string with a horizontal color gradient by wrapping it in a
 * replacement span. setTextGradientColor stores the two colors and can turn on fake bold.
 * setGradientText then builds a GradientFontSpan from the colors stored at that moment, so the
 * colors must be set first, and changing them later does not affect text that is already set. The
 * span measures its text in getSize and reuses that width in draw to size the gradient.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class NBGradientTextView extends SkinnableTextView {
    public int endColor;
    public int startColor;

    public static class GradientFontSpan extends ReplacementSpan {
        public final int endColor;
        public final int startColor;
        /**
         * Written by getSize and read by draw, so the gradient width depends on measurement
         * happening before drawing.
         */
        public int textWidth;

        public GradientFontSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        @WithTryCatchRuntime
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            this.textWidth = Math.round(paint.measureText(text, start, end));
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Copying the paint's metrics keeps the line height the same as unstyled text; fm is
            // null when only the width is requested.
            if (fm != null) {
                fm.top = metricsInt.top;
                fm.ascent = metricsInt.ascent;
                fm.descent = metricsInt.descent;
                fm.bottom = metricsInt.bottom;
            }
            return this.textWidth;
        }

        @Override
        @WithTryCatchRuntime
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // CLAMP keeps endColor past x + textWidth. The gradient starts at x, where the text starts.
            paint.setShader(new LinearGradient(x, 0.0f, x + (float) this.textWidth, 0.0f, this.startColor, this.endColor, Shader.TileMode.CLAMP));
            canvas.drawText(text, start, end, x, (float) y, paint);
        }
    }

    public NBGradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public NBGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @WithTryCatchRuntime
    public void setGradientText(String text) {
        // Null or empty text is ignored, leaving the previous text in place.
        if (text != null && text.length() != 0) {
            SpannableString ss = new SpannableString(text);
            // The span covers the whole string.
            ss.setSpan(new GradientFontSpan(this.startColor, this.endColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            setText(ss);
            invalidate();
        }
    }

    @WithTryCatchRuntime
    public void setTextGradientColor(int startColor, int endColor, boolean isBold) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Passing false does not clear a fake bold set by an earlier call.
        if (isBold) {
            getPaint().setFakeBoldText(true);
        }
    }
}
