/*
 * A TextView that draws an optional bold, larger prefix before its text; when the combined text
 * needs more than maxLines lines, it shows a cut version ending in an ellipsis and a small icon.
 * Tapping then switches between that version and the full text with a different icon.
 * setPrefixedText stores the prefix, line limit and end indent, joins prefix and text, and passes
 * them to showText, which measures them with a StaticLayout and either shows the text or calls
 * truncate. The expanded flag records which view the next tap produces, and toggle flips it after
 * each switch.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;
import com.teltenix.R;

public class ImageExpandTextView extends AppCompatTextView {
    private String fullText;
    private String truncatedText;
    private String prefix;
    private int endIndent = 0;
    //最大展示行
    private static int maxLines = 3;

    // 折叠或者展开
    private boolean expanded;

    public ImageExpandTextView(Context context) {
        super(context);
    }

    public ImageExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subtracts the end indent converted from dp and, when there is a prefix, its character count
     * in pixels plus 10 dp, so a 3-character prefix takes 3 px plus 10 dp.
     */
    private int getLineWidth() {
        int width = 0;
        if (prefix != null) {
            width = width
                    + prefix.length()
                    + ScreenUtil.dip2px(AppContext.getContext(), 10);
        }
        int lineWidth = ScreenUtil.getScreenWidth(AppContext.getContext())
                - ScreenUtil.dip2px(AppContext.getContext(), endIndent) - width;
        return lineWidth;
    }

    public void setPrefixedText(String prefix, String text, int maxLines, int endIndent) {
        this.prefix = prefix;
        this.maxLines = maxLines;
        this.endIndent = endIndent;

        StringBuilder sb = new StringBuilder();
        // Empty text returns after prefix, line limit and indent are already stored, leaving the
        // current content unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A prefix already at the start of the text is not added again; otherwise the prefix and a
        // space are put in front.
        if (prefix != null && !text.startsWith(prefix)) {
            sb.append(prefix);
            sb.append(" ");
            sb.append(text);
        } else {
            sb.append(text);
        }
        int pLen = TextUtils.isEmpty(prefix) ? 0 : prefix.length();
        showText(pLen, sb.toString());
    }

    private void showText(int pLen, String text) {
        fullText = text;
        StaticLayout staticLayout = createLayout(fullText);

        // Text within the limit is shown whole, with no icon and no click listener added here.
        if (staticLayout.getLineCount() <= maxLines) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
            applyPrefixStyle(spannableStringBuilder);
            setText(spannableStringBuilder);
        } else {
            truncate();
        }
    }

    private void toggle() {
        if (expanded) {
            showExpanded();
            expanded = false;
        } else {
            showCollapsed();
            expanded = true;
        }
    }

    private void applyPrefixStyle(SpannableStringBuilder spannableStringBuilder) {
        if (prefix == null || spannableStringBuilder == null) {
            return;
        }
        // Styles the first prefix.length() characters, which is where setPrefixedText places the
        // prefix.
        int prefixTextSize = ScreenUtil.dip2px(getContext(), 17);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(prefixTextSize), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.skin_color_text_primary))
                , 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // 设置折叠后的文字
    private void showCollapsed() {
        if (truncatedText == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(truncatedText);
        applyPrefixStyle(spannableStringBuilder);

        Drawable drawEnd = getResources().getDrawable(com.rallerel.imgo.activity.R.drawable.icon_search_filtrate_no_click);
        // Bounds are 2 px wider than the drawable, and getSize returns that right edge as the span
        // width, leaving a small gap.
        drawEnd.setBounds(0, 0, drawEnd.getMinimumWidth() + 2, drawEnd.getMinimumHeight());
        // The icon replaces the last character of truncatedText, one of the trailing spaces added
        // in truncate.
        spannableStringBuilder.setSpan(new DrawableIconSpan(drawEnd), truncatedText.length() - 1, truncatedText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        setText(spannableStringBuilder);
    }

    // 设置扩展后的文字
    private void showExpanded() {
        if (fullText == null) {
            return;
        }
        // Two spaces are appended so the icon covers the last one and stays apart from the text.
        String text = fullText + "  ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        applyPrefixStyle(spannableStringBuilder);

        Drawable drawEnd = getResources().getDrawable(com.rallerel.imgo.activity.R.drawable.icon_search_filtrate_click);
        drawEnd.setBounds(0, 0, drawEnd.getMinimumWidth() + 2, drawEnd.getMinimumHeight());
        spannableStringBuilder.setSpan(new DrawableIconSpan(drawEnd), text.length() - 1, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableStringBuilder);
    }


    /**
     * 缩短字符串
     */
    private void truncate() {
        // Set to true because the cut text is shown first, so the first tap expands.
        expanded = true;

        StaticLayout staticLayout = createLayout(fullText);
        int line = maxLines;
        // Line index maxLines is the first line past the limit; it exists because this runs only
        // when the line count exceeds maxLines.
        int lineEnd = staticLayout.getLineEnd(line) ;
        String endStr = fullText.substring(0, lineEnd - 1);

        String neFullText = endStr + "...    ";
        StaticLayout trimmedLayout = createLayout(neFullText);
        // 缩短
        while (trimmedLayout.getLineCount() > line) {
            // Each pass keeps two characters fewer of fullText, trimmed, until the kept text plus
            // the ellipsis and spaces fits in maxLines lines.
            int index2 = endStr.length() - 1;
            if (index2 == -1) {
                break;
            }
            endStr = fullText.substring(0, --index2).trim();
            trimmedLayout = createLayout(endStr + "...    ");
        }
        // One more character is dropped before the ellipsis, and the four spaces leave room for
        // the icon span.
        truncatedText = endStr.substring(0, endStr.length() - 1) + "...    ";
        showCollapsed();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * 创建用于测量文本的StaticLayout
     *
     * @return StaticLayout
     */
    private StaticLayout createLayout(String text) {
        return new StaticLayout(text, getPaint(),
                getLineWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
    }

    public class DrawableIconSpan extends ImageSpan {
        public DrawableIconSpan(Drawable d) {
            super(d);
        }

        /**
         * 设置drawable与文字对齐方式
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Replaces the line metrics so the line is centred on the icon and half a font height
            // tall beyond it: a 40 px icon and a 48 px font height give top 8 and bottom 32, so
            // ascent -32 and descent 8.
            Rect rect = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int top = (drHeight / 2) - (fontHeight / 4);
                int bottom = (drHeight / 2) + (fontHeight / 4);
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }

        /**
         * 设置drawable与文字对齐方式
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            int transY = 0;
            //计算y方向让图片居中的transY
            //即： View高度 - Drawable的高度 = 2 * transY;
            transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
