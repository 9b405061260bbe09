/*
 * Shows a text block in a child TextView; when the text needs more than maxLines lines it is cut
 * to fit them and ends with "... " and a label. With expandable set, that label is a clickable
 * span that swaps between the cut text and the full text followed by a second label. setText and
 * setLabelsAndText are the entry points: both clear leftover spans, store the text and call
 * refreshText. refreshText measures the text with a StaticLayout built from the child's paint, at
 * screen width minus the paddings. Each label adds two leading spaces, the first covered by an
 * icon, and the clicked flag keeps a tap on the toggle from also reaching the external click
 * listener.
 */
package com.cyvenor.ui.fantuan.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ScreenUtil;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class ExpandTextView extends RelativeLayout {
    // 声明ExpandTextView的工作状态，是折叠还是扩展
    private ExpendState state;

    private static final int DEFAULT_TYPE = 0;

    private static final int TOP_TYPE = 1;

    // 展开或者折叠的span是否可点击
    private boolean expandable = true;
    // 上下文
    private Context context;

    /**
     * Full text including any leading label spaces; every measurement and every cut is taken from
     * this string.
     */
    private String text;

    // 内容控件
    private TextView contentView;

    // 标签：1为置顶，2为热门
    private List<Integer> labels;

    //左右padding
    private float leftPadding = 0;
    private float rightPadding = 0;

    /**
     * Field initializers run after the RelativeLayout constructor returns, so resources are
     * reachable here, and initView may then replace these colors with attribute values.
     */
    private int textColor = getResources().getColor(R.color.skin_color_text_primary);
    private int highlightColor = getResources().getColor(com.cyvenor.apm.R.color.color_FF4500);
    private float textSize = ScreenUtil.dip2px(getContext(), 15);

    // 折叠时的显示文字
    private int foldTextRes = com.rallerel.imgo.activity.R.string.fantuan_starinfo_converge_full;

    // 展开时显示文字
    private int expandTextRes = com.rallerel.imgo.activity.R.string.fantuan_starinfo_converge_half;

    /**
     * Untrimmed folded string from the last getFoldDisPlayText call; showFolded uses its length to
     * find where the label span goes.
     */
    private String displayText;

    /**
     * Listener given through setOnClickListener; it is called from the child's own listener
     * instead of being attached to this layout.
     */
    View.OnClickListener clickListener;

    // 设置最大行数
    private int maxLines = 2;

    private int spacing = 0;

    public ExpandTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, 0);
    }

    private SpannableStringBuilder spannableText;

    // 折叠、扩展、不确定状态
    private enum ExpendState {
        UNKNOWN, FOLD, EXPAND
    }

    /**
     * Pixel width that all line breaks are computed against: the screen width minus both paddings,
     * so a 1080 px screen with 24 px on each side wraps at 1032 px.
     */
    private float getLineWidth() {
        return (ScreenUtil.getScreenWidth(getContext()) - leftPadding - rightPadding);
    }

    /**
     * 获取显示的文本
     *
     * @return 展开后文本
     */
    private String getExpandDisplayText() {
        // Compares line counts with and without the label appended; if appending adds a line, a
        // newline and a space go before the label so it starts the next line.
        int foldLines = countLines(text);
        int expendLines = countLines(text + " " + context.getResources().getString(expandTextRes));
        if (expendLines > foldLines) {
            return text + "\n " + context.getResources().getString(expandTextRes);
        }
        return text + " " + context.getResources().getString(expandTextRes);
    }

    /**
     * 获取折叠后文本
     *
     * @return 折叠后文本
     */
    private String getFoldDisPlayText() {
        // Cuts at the end of the last allowed line (index 1 when maxLines is 2) and drops the
        // character just before that line end before trimming.
        StaticLayout staticLayout = createLayout(text);
        int line = maxLines;
        int index = line - 1;
        int lineEnd = staticLayout.getLineEnd(index);
        String showTxt = text.substring(0, lineEnd - 1).trim();

        // The ellipsis and label must fit together with the kept text inside maxLines lines, so
        // the loop shortens the kept text until the layout fits.
        String str2 = "... " + context.getResources().getString(foldTextRes);
        StaticLayout trimedLayout = createLayout(showTxt + str2);
        // 缩短
        while (trimedLayout.getLineCount() > line) {
            // Each pass keeps two characters fewer of the full text, so 40 kept characters become
            // 38; an empty kept string ends the loop.
            int index2 = showTxt.length() - 1;
            if (index2 == -1) {
                break;
            }
            showTxt = text.substring(0, --index2).trim();
            trimedLayout = createLayout(showTxt + str2);
        }
        // displayText holds the untrimmed result, while the caller gets a trimmed copy.
        displayText = (showTxt + str2);
        return displayText.trim();
    }

    /**
     * Clears per-text state before new text is set: it strips clickable spans from the old
     * builder, drops the cached strings and forgets the external listener, so setOnClickListener
     * must be called again after each setText or setLabelsAndText.
     */
    private void reset() {
        if (contentView != null && spannableText != null) {
            removeClickSpans(contentView);
            spannableText = null;
        }
        if (displayText != null) {
            displayText = null;
        }
        clickListener = null;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l; //重写父类setOnClickListener方法只会调用到这里
    }

    /**
     * 初始化控件外观
     */
    @WithTryCatchRuntime
    private void init(Context context, AttributeSet attributeset, int defStyleAttr) {
        initView(this, context, attributeset, defStyleAttr);
    }

    private TextView getContentTextView() {
        // Reads the context field, so initView must assign it first; the width is fixed to
        // getLineWidth so the TextView wraps where the StaticLayout measurements do.
        TextView tv = new TextView(context);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // createLayout reads this 1.2 multiplier back from the view, keeping measured line counts
        // in step with what is drawn.
        tv.setLineSpacing(0, 1.2f);
        tv.setId(com.rallerel.imgo.activity.R.id.fantuan_starcall_title_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = (int) getLineWidth();
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * 折叠文本
     */
    private void showFolded() {
        String foldDisPlayText = getFoldDisPlayText();
        spannableText = new SpannableStringBuilder(foldDisPlayText);
        setLabelSpan(spannableText);
        CharacterStyle cs = null;
        if (expandable) {
            // When not expandable the label is only colored, and the folded text has no way to
            // open.
            cs = new ExpandToggleSpan(spannableText);
        } else {
            cs = new CustomForegroundColorSpan(highlightColor);
        }

        state = ExpendState.FOLD;
        // The label is the tail of displayText, so the span covers its last label-length
        // characters: a 40-character string ending in a 4-character label gets a span over 36 to
        // 40.
        int length = getResources().getString(foldTextRes).length();
        int start = displayText.length() - length;
        int end = start + length;
        spannableText.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spannableText);
        // LinkMovementMethod is what routes a tap on the ClickableSpan to its onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setVisibility(View.VISIBLE);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the flag here lets the next plain tap reach clickListener.
                if (clicked) {
                    clicked = false;
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    // 展开/折叠span被点击时置为true，用于跳过紧随其后的内容点击
    boolean clicked;

    /**
     * 展开/折叠状态切换的可点击span
     */
    private class ExpandToggleSpan extends ClickableSpan {
        /**
         * The builder shown in contentView; it is cleared and refilled in place so this same span
         * can be attached to it again.
         */
        private SpannableStringBuilder spannable;

        public ExpandToggleSpan(SpannableStringBuilder spannable) {
            this.spannable = spannable;
        }

        @Override
        public void onClick(View widget) {
            clicked = true;
            // clicked is set before this check, so the content tap that follows is swallowed even
            // when toggling is off.
            if (!expandable) {
                return;
            }
            String newText = null;
            int length = 0;
            if (state == ExpendState.FOLD) {
                newText = getExpandDisplayText();
                state = ExpendState.EXPAND;
                length = getResources().getString(expandTextRes).length();
            } else if (state == ExpendState.EXPAND) {
                newText = getFoldDisPlayText();
                state = ExpendState.FOLD;
                length = getResources().getString(foldTextRes).length();
            }

            if (newText != null) {
                // clearSpans also removes the label icons and this span, so both are set again on
                // the new text.
                spannable.clear();
                spannable.clearSpans();
                spannable.append(newText);
                setLabelSpan(spannable);
                // Places this span over the new trailing label, whose length depends on which
                // label text was appended.
                spannable.setSpan(this, newText.length() - length, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spannable);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the label in highlightColor without the usual link underline.
            ds.setColor(highlightColor);
            ds.setUnderlineText(false);
        }
    }

    private class CustomForegroundColorSpan extends ForegroundColorSpan {
        public CustomForegroundColorSpan(int color) {
            super(color);
        }
    }

    /**
     * Walks the labels in order, covering the character at position with an icon and stepping 2
     * per recognised label to skip the space after it; labels [1, 2] put icons at 0 and 2. Values
     * other than 1 and 2 neither add spaces in setLabelsAndText nor take a slot here, so the two
     * stay aligned.
     */
    private void setLabelSpan(SpannableStringBuilder builder) {
        if (builder == null) {
            return;
        }
        if (labels != null) {
            int position = 0;
            for (Integer label : labels) {
                if (label == 1) {
                    ImageSpan span = new ImageSpan(context, com.rallerel.player.R.drawable.icon_fantuan_comments_top);
                    builder.setSpan(span, position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    position += 2;
                } else if (label == 2) {
                    ImageSpan span = new ImageSpan(context, com.rallerel.player.R.drawable.icon_fantuan_comments_hot);
                    builder.setSpan(span, position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    position += 2;
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void handleLongText() {
        showFolded();
    }

    /**
     * Removes every ClickableSpan found in spannableText within the length of the child's current
     * text.
     */
    private void removeClickSpans(TextView tv) {
        if (spannableText == null || tv.getText() == null) {
            return;
        }
        SpannableStringBuilder span = spannableText;
        int length = tv.getText().length();
        ClickableSpan[] spans = span.getSpans(0, length, ClickableSpan.class);
        if (spans == null) {
            return;
        }
        for (int i = 0; i < spans.length; i++) {
            span.removeSpan(spans[i]);
        }
    }

    /**
     * Maps full-width forms U+FF01 to U+FF5E to ASCII by subtracting 65248 (0xFEE0), so U+FF21
     * becomes 'A', and maps the ideographic space U+3000 to a plain space; other characters are
     * left alone.
     */
    public static String toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        String returnString = new String(c);

        return returnString;
    }

    /**
     * 熱門、置頂設置屬性，也是入口
     *
     * @param type（1:置頂，2:熱門）
     */
    public void setLabelsAndText(List<Integer> type, String str) {
        reset(); // 先重置
        labels = type;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // Prepends two spaces for each label 1 or 2, one slot for the icon and one for the gap
        // after it.
        if (labels != null && labels.size() > 0) {
            String spaceChar = "  ";
            for (Integer label : labels) {
                if (label == 1) {
                    str = spaceChar + str;
                } else if (label == 2) {
                    str = spaceChar + str;
                }
            }
        }
        text = str;
        refreshText();
    }

    public void setText(String text) {
        reset();
        // Clearing labels means no icons are applied to plain text; a null text becomes empty.
        labels = null;
        if (text == null) {
            text = "";
        }
        this.text = text;
        refreshText();
    }

    /**
     * 创建用于测量文本的StaticLayout
     *
     * @return StaticLayout
     */
    private StaticLayout createLayout(String text) {
        // Uses the child's paint, line spacing and the fixed width, with includepad true, so the
        // counted lines match the displayed TextView.
        return new StaticLayout(text, contentView.getPaint(),
                (int) getLineWidth(), Layout.Alignment.ALIGN_NORMAL, contentView.getLineSpacingMultiplier(), contentView.getLineSpacingExtra(), true);
    }

    /**
     * 计算行数
     *
     * @return 行数
     */
    private int countLines(String text) {
        StaticLayout trimedLayout = createLayout(text);
        return trimedLayout.getLineCount();
    }

    /**
     * 更新UI
     */
    private void refreshText() {
        // Only text longer than maxLines gets the fold label and toggle; shorter text is shown
        // whole with a listener that forwards every tap.
        if (countLines(text) > maxLines) {
            handleLongText();
        } else {
            if (labels != null && labels.size() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                setLabelSpan(builder);
                contentView.setText(builder);
            } else {
                contentView.setText(text);
            }
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) { //重写setOnClickListener之后如果不是span部分的点击，肯定走的是这里
                        clickListener.onClick(v);
                    }
                }
            });
        }
        contentView.setVisibility(View.VISIBLE);
    }

    static final void initView(ExpandTextView expandTextView, Context context, AttributeSet attributeset, int defStyleAttr) {
        expandTextView.context = context;
        if (null != attributeset) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeset,
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView, defStyleAttr, 0);
            // Defaults of 2 lines, expandable true and zero paddings match the field initializers,
            // and the colors fall back to the values already held in the fields.
            expandTextView.maxLines = typedArray.getInteger(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_maxLines, 2);
            expandTextView.foldTextRes = typedArray.getResourceId(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_fold_text,
                    com.rallerel.imgo.activity.R.string.fantuan_starinfo_converge_full);
            expandTextView.expandTextRes = typedArray.getResourceId(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_expand_text,
                    com.rallerel.imgo.activity.R.string.fantuan_starinfo_converge_half);
            expandTextView.expandable = typedArray.getBoolean(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_expandable, true);

            expandTextView.leftPadding = typedArray.getDimension(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_left_padding, 0);
            expandTextView.rightPadding = typedArray.getDimension(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_right_padding, 0);

            expandTextView.textColor = typedArray.getColor(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_text_color, expandTextView.textColor);
            expandTextView.highlightColor = typedArray.getColor(
                    com.rallerel.imgo.activity.R.styleable.ExpandTextView_et_highlight_color, expandTextView.highlightColor);
            typedArray.recycle();
        }

        // Built only after the attributes are read, because getContentTextView uses the context,
        // the paddings and textColor.
        expandTextView.contentView = expandTextView.getContentTextView();
        expandTextView.contentView.setVisibility(View.VISIBLE);
        expandTextView.addView(expandTextView.contentView);

        // state stays UNKNOWN until long text is first folded.
        expandTextView.state = ExpendState.UNKNOWN;
        expandTextView.clicked = false;
    }

}
