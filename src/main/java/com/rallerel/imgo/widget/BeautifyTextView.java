/*
 * Draws the text itself without calling the superclass drawing: a single-line layout is centred
 * horizontally, while in multi-line text every soft-wrapped line except the last is stretched to
 * the view width by spreading extra space between characters. Lines ending in a newline and the
 * final line are drawn left-aligned. The baseline field is reset on each draw and advanced by one
 * computed line height per line. drawJustifiedLine reads both baseline and viewWidth as set by
 * onDraw, so it only works when called from there.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BeautifyTextView extends AppCompatTextView {

    public final static String INDENT = "  ";

    private int baseline;

    private int viewWidth;

    public BeautifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = getDrawableState();

        viewWidth = this.getMeasuredWidth();

        String text = this.getText().toString();
        // The first baseline sits one text size below the top; e.g. 40px text puts the first line
        // at y = 40.
        baseline = 0;
        baseline += this.getTextSize();

        Layout layout = this.getLayout();

        //如果layout为null，就不绘制
        if (layout == null) {
            return;
        }

        float textWidth;

        // 文字高度
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // Line step is ceil(descent - ascent) scaled by the layout's spacing, e.g. 20 * 1.2 + 0 =
        // 24px between baselines.
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        //只有一行，居中显示
        if (layout.getLineCount() == 1) {
            textWidth = measureTextWidth(paint, text);
            // Centred x is half the free width, e.g. (300 - 100) / 2 = 100.
            canvas.drawText(text, (viewWidth - textWidth) / 2, baseline, paint);
            return;
        }

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);

            // 这个地方判断是否每行都要两端对齐
            if (i < layout.getLineCount() - 1) {
                // A line that does not end in a newline was broken by wrapping, so it is
                // justified.
                if (isSoftWrapped(line)) { //如果是自动换行
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else { //如果是手动换行，不需要两端对齐
                    canvas.drawText(line, 0, baseline, paint);
                }
            } else { // 最后一行不需要两端对齐
                canvas.drawText(line, 0, baseline, paint);
            }

            baseline += textHeight;
        }
    }

    /**
     * Draws a leading two-space indent and a leading pair of full-width spaces at natural width,
     * then places the remaining characters one by one, adding the same gap after each.
     */
    private void drawJustifiedLine(Canvas canvas, final int lineStart, String line, float width) {
        float startX = 0;
        if (hasIndent(lineStart, line)) {
            //缩进的部分
            canvas.drawText(INDENT, startX, baseline, getPaint());
            float ss = StaticLayout.getDesiredWidth(INDENT, getPaint()); // 字符宽度
            startX += ss;
            //去除缩进的部分
            line = line.substring(INDENT.length());
        }

        int charSize = line.length() - 1;
        int beginIndex = 0;
        //去除全角的两格部分
        if (line.length() > 2) {
            if (line.charAt(0) == '　' && line.charAt(1) == '　') {
                beginIndex = 2;
                String sub = line.substring(0, 2);
                float ss = StaticLayout.getDesiredWidth(sub, getPaint()); // 字符宽度
                canvas.drawText(sub, startX, baseline, getPaint());
                startX += ss;
            }
        }
        // The spare width is shared among the gaps between characters, e.g. viewWidth 300, line
        // width 280 and 11 characters give (300 - 280) / 10 = 2px per gap.
        float xScale = (viewWidth - width) / charSize;
        for (int i = beginIndex; i < line.length(); i++) {
            String letter = String.valueOf(line.charAt(i));
            float ss = StaticLayout.getDesiredWidth(letter, getPaint()); // 字符宽度
            canvas.drawText(letter, startX, baseline, getPaint());
            startX += ss + xScale;
        }
    }

    /**
     * Needs more than three characters with two ASCII spaces first; lineStart is not consulted.
     */
    private boolean hasIndent(int lineStart, String line) {
        if (line.length() > 3) {
            char a = line.charAt(0);//当前字符
            char b = line.charAt(1);//当前字符
            if (a == ' ' && b == ' ') {
                return true;
            }
        }
        return false;
    }


    private boolean isSoftWrapped(String line) {
        if (line == null || line.length() == 0) {
            return false;
        } else {
            char lastCharOfLine = line.charAt(line.length() - 1);
            if (lastCharOfLine != '\n') {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Sums the per-character widths from getTextWidths; null or empty text measures 0.
     */
    private float measureTextWidth(Paint paint, String text) {
        float result = 0;
        if (text != null && text.length() > 0) {
            int length = text.length();
            float widths[] = new float[length];
            paint.getTextWidths(text, widths);
            for (int i = 0; i < length; i++) {
                result += widths[i];
            }
        }
        return result;
    }
}
