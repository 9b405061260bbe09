/*
 * Renders a TextView's text with a horizontal two-color gradient. Colors, text and fake bold come
 * from styled XML attributes in init. setGradientText wraps the whole string in a
 * GradientFontSpan, whose getSize measures the run and whose draw paints it with a LinearGradient
 * spanning that measured width.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import res.AppResources;

public class ErlangGradientTextView extends SkinnableTextView {
    /**
     * Read by setGradientText when it creates a span; changing them later does not recolor text
     * already set.
     */
    public int startColor, endColor;

    public ErlangGradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public ErlangGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErlangGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化参数
     */
    @WithTryCatchRuntime
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.ErlangGradientTextView);
        if (typedArray == null) return;
        String text = typedArray.getString(AppResources.Styleable.ErlangGradientTextView_gradient_text);
        boolean b = typedArray.getBoolean(AppResources.Styleable.ErlangGradientTextView_gradient_bold, false);
        // Both colors default to black when their attributes are absent, so without them the text
        // is a plain black fill.
        startColor = typedArray.getColor(AppResources.Styleable.ErlangGradientTextView_gradient_start_color, getResources().getColor(AppResources.Color2.black));
        endColor = typedArray.getColor(AppResources.Styleable.ErlangGradientTextView_gradient_end_color, getResources().getColor(AppResources.Color2.black));
        // Recycled before setGradientText runs, since every needed value has already been copied
        // out.
        typedArray.recycle();
        setGradientText(text);
        if (b) {
            getPaint().setFakeBoldText(true);
        }
    }

    @WithTryCatchRuntime
    public void setGradientText(String text) {
        // Null or empty text is ignored and leaves whatever text the view already shows.
        if (text == null || text.length() == 0) return;
        SpannableString spannableString = new SpannableString(text);
        // One span covers the whole string, so the gradient runs once from the first to the last
        // character rather than once per character.
        spannableString.setSpan(new GradientFontSpan(startColor, endColor), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
        invalidate();
    }

    public static class GradientFontSpan extends ReplacementSpan {
        /**
         * Width measured in getSize and reused by draw, which relies on getSize having run first
         * for the same text.
         */
        public int textWidth;
        public final int startColor, endColor;

        public GradientFontSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @WithTryCatchRuntime
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Rounded to whole pixels because getSize returns an int; this is the span's advance
            // width.
            textWidth = Math.round(paint.measureText(text, start, end));
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // When the layout asks for metrics, the paint's own values are copied so the line
            // keeps the height of ordinary text in this font.
            if (fm != null) {
                fm.top = metricsInt.top;
                fm.ascent = metricsInt.ascent;
                fm.descent = metricsInt.descent;
                fm.bottom = metricsInt.bottom;
            }
            return textWidth;
        }

        @WithTryCatchRuntime
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The gradient runs from x to x + textWidth; with CLAMP, anything past x + textWidth
            // stays endColor.
            Shader taleShader = new LinearGradient(x, 0, x + textWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
            // The shader is set on the paint passed in, just before the characters are drawn at
            // baseline y.
            paint.setShader(taleShader);
            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
