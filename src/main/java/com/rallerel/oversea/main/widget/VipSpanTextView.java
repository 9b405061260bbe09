/*
 * Shows a string in which the first brace-delimited section is drawn in a highlight color and the
 * rest in a normal color, with the braces removed. setRichText parses the input and builds the
 * spans; applyPlainText is the fallback for input without a usable pair or when parsing fails, and
 * it strips the braces and colors the whole text. The raw input is kept so refreshRichText can
 * apply it again.
 */
package com.rallerel.oversea.main.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.oversea.main.MainResources.MainColors;

public class VipSpanTextView extends SkinnableTextView {
    /**
     * Raw input with braces, kept for refreshRichText and as a fallback in applyPlainText.
     */
    public String text;

    public VipSpanTextView(Context context) {
        super(context);
    }

    public VipSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty or null input returns early and leaves the current text and the stored value
     * unchanged.
     */
    public void setRichText(String richText) {
        if (TextUtils.isEmpty(richText)) {
            return;
        }
        text = richText;
        try {
            boolean find = false;
            int spanStart = -1;
            int spanEnd = -1;
            StringBuilder content = new StringBuilder();
            if(richText.contains("{")) {
                // Example: "ab{cd}ef" splits into "ab" and "cd}ef"; "ab" sets spanStart to 2, and
                // "cd}ef" gives spanEnd 2 + 2 = 4 and content "abcdef", so "cd" is highlighted.
                String[] arr = richText.split("\\{");
                for (String section : arr) {
                    if (section.contains("}")) {
                        // A closing brace before any opening one, e.g. "a}b{c}", makes the whole
                        // string plain.
                        if(spanStart < 0) {
                            applyPlainText(richText);
                            return;
                        }
                        // An empty pair such as "a{}b" also makes the whole string plain.
                        if(section.indexOf("}")==0){
                            applyPlainText(richText);
                            return;
                        }
                        String[] span = section.split("\\}");
                        // Only the first pair sets the span; later pairs are still appended,
                        // without braces, in the normal color.
                        if(!find) {
                            spanEnd = spanStart + span[0].length();
                            find = true;
                        }
                        for (String s : span) {
                            content.append(s);
                        }
                    } else {
                        content.append(section);
                        if(!find) {
                            spanStart = content.length();
                        }
                    }
                }

            }
            // Input without any "{" leaves both indexes at -1 and falls to plain text.
            if (spanStart >= 0 & spanEnd >= 0) {
                if(spanStart == content.length()){
                    //高亮部分是空串，降级为普通文本
                    applyPlainText(richText);
                    return;
                }

                SpannableString spannableString = new SpannableString(content);
                //高亮色
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), MainColors.color_FF4500)), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //普通色
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), MainColors.color_FFD6B3_70)), 0, spanStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), MainColors.color_FFD6B3_70)), spanEnd, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setText(spannableString);
            } else {
                applyPlainText(richText);
            }
        } catch (Exception e) {
            applyPlainText(richText);
        }
    }

    /**
     * Parses the stored input again, e.g. so the colors are looked up again after the theme
     * changes.
     */
    public void refreshRichText() {
        setRichText(text);
    }

    /**
     * Colors the whole text with the normal color and drops every brace; if that fails, the stored
     * raw input is shown.
     */
    public final void applyPlainText(String content) {
        setTextColor(ContextCompat.getColor(getContext(), MainColors.color_FFD6B3_70));
        try {
            setText(content.replaceAll("\\{","").replaceAll("\\}",""));
        }catch (Exception e){
            e.printStackTrace();
            setText(text);
        }
    }
}
