/*
 * Shows text that, when it needs more than maxLines lines at a fixed content width, is cut and
 * ended with "... " and a suffix string drawn in a highlight color. setContent stores the text,
 * line limit and suffix resource, then refreshText counts lines with a StaticLayout at
 * getLineWidth and either sets the full text or folds it through applyFoldedText and
 * getFoldDisPlayText. onMeasure repeats the same line test and, when the text folds, forces the
 * width to that content width and the height to maxLines line heights.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rallerel.imgo.util.ScreenUtil;
import com.teltenix.R;

public class CustomTextView extends AppCompatTextView {

    private String fullText;
    private String foldedText;
    private SpannableStringBuilder styledText;
    /**
     * Line limit for folding; setContent replaces it.
     */
    private int maxLines = 2;

    private int suffixRes = R.string.boot_detail;

    private int expandTextRes =com.rallerel.imgo.activity.R.string.fantuan_starinfo_converge_half;

    public CustomTextView(Context context) {
        super(context);
        this.initAttributes(context, null, 0);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs, 0);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    }

    /**
     * Screen width minus two 21 dp margins and 15 dp more; e.g. if ScreenUtil gives 63 px and 45
     * px, a 1080 px screen yields 909 px.
     */
    private float getLineWidth(){
        return  ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dipToPx(getContext(), 21) * 2 - ScreenUtil.dipToPx(getContext(), 15);

    }

    /**
     * Uses the view's own paint and line spacing so the counted lines match what the view draws.
     */
    private StaticLayout createLayout(String text) {
        // 根据屏幕宽度计算可用行宽
        float contentWidth = getLineWidth();
        // 使用StaticLayout来计算文本的行数
        return new StaticLayout(text, getPaint(), (int)contentWidth,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
    }

    private int countLines(String text) {
        return createLayout(text).getLineCount();
    }

    /**
     * Appends the suffix after a space, or after a line break when the space version would add a
     * line.
     */
    private String getExpandDisplayText() {
        int fullTextLineNum = countLines(fullText);
        if (countLines(fullText + " " + getResources().getString(suffixRes)) > fullTextLineNum) {
            // 展开状态下，设置一个换行\n
            return fullText + "\n " + getResources().getString(suffixRes);
        } else {
            return fullText + " " + getResources().getString(suffixRes);
        }
    }
    private String getFoldDisPlayText() {
        StaticLayout layout = createLayout(fullText);

        // Only called when the text has more than maxLines lines, so line index maxLines exists;
        // its end offset is the end of the first line past the limit.
        int lineEnd = layout.getLineEnd(maxLines);
        String truncatedText = fullText.substring(0, lineEnd - 1).trim();
        String tipStr = "... " + getResources().getString(suffixRes);
        while (true) {
            if (createLayout(truncatedText + tipStr).getLineCount() <= maxLines) {
                // 已经符合行数要求
                break;
            } else {
                if (truncatedText.length() - 1 <= -1) {
                    break;
                }
                // Each pass cuts about two more characters from the original text and retries,
                // until the text plus tip fits in maxLines or the text is empty.
                truncatedText = fullText.substring(0, truncatedText.length() - 2).trim();
            }
        }
        foldedText=truncatedText + tipStr;
        return foldedText.trim();
    }


    private class CustomForegroundColorSpan extends ForegroundColorSpan {
        public CustomForegroundColorSpan(int color) {
            super(color);
        }
    }

    /**
     * A non-positive line limit becomes Integer.MAX_VALUE, which turns folding off; a non-positive
     * resource falls back to the default suffix, and null text becomes empty.
     */
    public void setContent(String text, int maxLine, int fixRes) {
        if (maxLine <= 0) {
            maxLine = Integer.MAX_VALUE;
        }
        if (fixRes <= 0) {
            fixRes = R.string.boot_detail;
        }
        fullText = text == null ? "" : text;
        maxLines = maxLine;
        suffixRes = fixRes;
        refreshText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Same test as refreshText, so measurement and the displayed text agree on whether the
        // text folds.
        if (countLines(fullText) > maxLines) {
            int contentWidth = (int) getLineWidth();
            final int desiredWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
            final int desiredHeightSpec = MeasureSpec.makeMeasureSpec(getLineHeight() * maxLines, MeasureSpec.EXACTLY);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = contentWidth;
                setLayoutParams(layoutParams);
            }
            setMeasuredDimension(desiredWidthSpec, desiredHeightSpec);
        }

    }
    private void refreshText() {
        if (countLines(fullText) > maxLines) {
            // 根据maxLines来折叠文案
            applyFoldedText();
        } else {
            super.setText(fullText);
        }
    }
    private void applyFoldedText() {
        // Expects the parent to use LinearLayout params; a different parent type makes this cast
        // throw.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = (int) getLineWidth();
            setLayoutParams(layoutParams);
        }
        String foldedText = getFoldDisPlayText();
        styledText = new SpannableStringBuilder(foldedText);
        CustomForegroundColorSpan customForegroundColorSpan = new CustomForegroundColorSpan(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        // The span covers the trailing suffix: with a 30-character folded string and a 4-character
        // suffix it spans 26 to 30.
        int startIndex = this.foldedText.length() - getResources().getString(suffixRes).length();
        int endIndex = startIndex + getResources().getString(suffixRes).length();
        styledText.setSpan(customForegroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(styledText);
        setMovementMethod(LinkMovementMethod.getInstance());
        setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
