package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the dynamic-view cards ("Label" and "Button"). It holds the full text; when a
 * number of collapsed lines and a suffix text ("more") are set and the full text takes more lines
 * than that, it shows the text cut to those lines with the suffix, in the suffix color, at the end.
 * With auto line the text wraps onto as many lines as it needs, otherwise it keeps to one line.
 */
public class CollapsibleTextView extends AppCompatTextView {

    public String fullString;
    /** Lines shown when the text is collapsed; 0 shows it whole. */
    public int collapsedLines;
    public String collapsedText;
    public int suffixColor;
    public boolean autoLine;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getFullString() {
        return fullString;
    }

    /** Shows {@code fullString}, collapsed when it does not fit the collapsed lines. */
    public void setFullString(String fullString) {
        this.fullString = fullString;
        setText(fullString);
        if (getWidth() > 0) {
            collapse(getWidth());
        } else {
            requestLayout();
        }
    }

    public void setCollapsedLines(int collapsedLines) {
        this.collapsedLines = collapsedLines;
    }

    public void setCollapsedText(String collapsedText) {
        this.collapsedText = collapsedText;
    }

    public void setSuffixColor(int suffixColor) {
        this.suffixColor = suffixColor;
    }

    public void setAutoLine(boolean autoLine) {
        this.autoLine = autoLine;
        setSingleLine(!autoLine);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && w > 0) {
            post(() -> collapse(w));
        }
    }

    /**
     * Cuts the full text to the collapsed lines and appends the suffix when it takes more lines
     * than those at the given width.
     */
    public void collapse(int width) {
        if (TextUtils.isEmpty(fullString) || collapsedLines <= 0 || TextUtils.isEmpty(collapsedText)) {
            return;
        }
        int textWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (textWidth <= 0) {
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(fullString, 0, fullString.length(), getPaint(), textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getLineCount() <= collapsedLines) {
            setText(fullString);
            return;
        }
        String suffix = "\u2026" + collapsedText;
        float suffixWidth = getPaint().measureText(suffix);
        int lastLine = collapsedLines - 1;
        int end = layout.getLineEnd(lastLine);
        int start = layout.getLineStart(lastLine);
        while (end > start && layout.getPrimaryHorizontal(end) + suffixWidth > textWidth) {
            end--;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(fullString.substring(0, end).trim()).append(suffix);
        if (suffixColor != 0) {
            text.setSpan(new ForegroundColorSpan(suffixColor), text.length() - collapsedText.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
