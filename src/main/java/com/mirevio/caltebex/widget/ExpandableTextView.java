/*
 * Shows text cut to maxLines with an ellipsis and a clickable expand tip, and switches to the full
 * text with a clickable collapse tip. setFullText stores the text and posts refreshText, which
 * lays the text out at the view's width. If the text needs more than maxLines lines, refreshText
 * builds both the collapsed and the expanded spannables and shows the one that matches expanded;
 * otherwise it shows the plain text. Width changes post a delayed refresh, and a portrait
 * configuration change rebuilds from lastText. expand and collapse only swap between the two
 * prebuilt spannables, optionally animating the parent.
 */
package com.mirevio.caltebex.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import caltebex.support.ResourceIds;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;

/**
 * 类说明：继承自TextView 实现可多次点击展开或收起文本
 */
public class ExpandableTextView extends SkinnableTextView {
    /**
     * Starting value of maxLines, the line budget that refreshText compares layout line counts
     * against.
     */
    public static final int DEFAULT_MAX_LINES = 2;
    public static final String ELLIPSIS = "…";

    /**
     * Text from setFullText; refreshText measures this, not whatever is currently displayed.
     */
    public CharSequence fullText;
    /**
     * Cut text plus ellipsis plus expand tip; rebuilt only when the text is truncated.
     */
    public SpannableStringBuilder collapsedText;
    /**
     * Full text plus collapse tip, with an optional line break between them; also rebuilt only for
     * truncated text.
     */
    public SpannableStringBuilder expandedText;

    /**
     * setFullText records the requested state before layout; expand and collapse set it after
     * swapping the text.
     */
    public boolean expanded = false;
    public boolean hasAnimation;
    public boolean closeInNewLine;
    public boolean truncated;        // 文本是否真正被截断
    public boolean needsLayout = true; // 是否需要重新布局（配置变化后更新）
    public CharSequence lastText;    // 保存原始文本（配置变化时重建用）
    public int maxLines = DEFAULT_MAX_LINES;
    /**
     * Colour of both tips; read in updateDrawState, so a later setSuffixColor applies whenever the
     * spans are next drawn.
     */
    public int suffixColor = Color.parseColor("#CCFFFFFF");

    /**
     * Optional hook that toSpannable uses for every piece of text the view builds; without it a
     * plain SpannableStringBuilder is made.
     */
    public SpannableConverter spannableConverter;
    public Transition.TransitionListener transitionListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final SpannableStringBuilder toSpannable(CharSequence text) {
        return spannableConverter != null
                ? spannableConverter.convert(text)
                : new SpannableStringBuilder(text);
    }

    public final boolean isCjkChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HIRAGANA
                || ub == Character.UnicodeBlock.KATAKANA
                || ub == Character.UnicodeBlock.HANGUL_SYLLABLES
                || (c >= 0x2E80 && c <= 0x9FFF);
    }

    /**
     * Steps end back maxSteps times, taking off two chars when the char before end is a high
     * surrogate or CJK and one otherwise, and never returns below 0. Example: text "ab中文", end 4,
     * maxSteps 2: '文' is CJK so end becomes 2, then 'b' takes it to 1.
     */
    public final int adjustEndIndex(CharSequence text, int end, int maxSteps) {
        int adjusted = end;
        for (int i = 0; i < maxSteps && adjusted > 0; i++) {
            char c = text.charAt(adjusted - 1);
            if (Character.isHighSurrogate(c) || isCjkChar(c)) {
                adjusted -= 2;
            } else {
                adjusted -= 1;
            }
        }
        return Math.max(0, adjusted);
    }

    private void init() {
        // LinkMovementMethod lets taps on the ClickableSpan tips reach their onClick handlers.
        setMovementMethod(LinkMovementMethod.getInstance());
        setIncludeFontPadding(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a portrait change rebuilds. In any other orientation needsLayout becomes false, and
        // refreshText does nothing until new text or a later portrait change sets it back.
        if (lastText != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullText(lastText, expanded);
            needsLayout = true;
        } else {
            needsLayout = false;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real width change counts; removing the pending runnable first means a burst of
        // resizes runs scheduleRefresh once, 500 ms after the last one.
        if (w != oldw && w > 0) {
            removeCallbacks(resizeRunnable);
            postDelayed(resizeRunnable, 500);
        }
    }

    private void setParentMaxLines(int maxLines) { super.setMaxLines(maxLines); }

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending refresh before a new post.
     */
    public final Runnable refreshRunnable = this::refreshText;

    /**
     * Measures with the view's paint, padding-reduced width, font padding and line spacing. Before
     * measurement the width is 0 or less and 1000 px is used instead, so line counts may then
     * differ from the real ones.
     */
    public final Layout buildLayout(CharSequence text) {
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) w = 1000;
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), w)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(getIncludeFontPadding())
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .build();
    }

    /**
     * lineEnd is the offset where the last allowed line ends; room is reserved for the ellipsis
     * and the tip. Example: a tip of length 3 and lineEnd 40 give reserved 4 and cut 36.
     */
    public final void buildCollapsedText(int lineEnd) {
        CharSequence tip = getLocalizedOpenText();
        int reserved = 1 + tip.length();
        int cut = lineEnd - reserved;

        // When nothing is left after the reservation, or the text ends before cut, the whole text
        // is used with no ellipsis or tip.
        if (cut <= 0 || fullText.length() <= cut) {
            collapsedText = toSpannable(fullText);
            return;
        }

        // Each pass backs off two steps with adjustEndIndex plus one more at the bottom, then lays
        // out the candidate; the first one that fits in maxLines lines is kept.
        int trimmed = cut;
        while (trimmed > 0) {
            trimmed = adjustEndIndex(fullText, trimmed, 2);
            SpannableStringBuilder candidate = toSpannable(fullText.subSequence(0, trimmed))
                    .append(ELLIPSIS)
                    .append(tip);
            if (buildLayout(candidate).getLineCount() <= maxLines) {
                collapsedText = candidate;
                return;
            }
            trimmed--;
        }
        // Reached only when trimming hits 0 without a fit; this candidate is used without a
        // line-count check.
        collapsedText = toSpannable(fullText.subSequence(0, cut)).append(ELLIPSIS).append(tip);
    }

    public final void buildExpandedText() {
        CharSequence close = getLocalizedCloseText();
        expandedText = toSpannable(fullText);
        if (closeInNewLine) expandedText.append("\n");
        expandedText.append(close);
    }

    public final void refreshText() {
        // Cleared by a non-portrait configuration change; setFullText sets it again.
        if (!needsLayout) return;
        Layout layout = buildLayout(fullText);
        truncated = layout.getLineCount() > maxLines;
        if (!truncated) {
            // Text that fits is shown as is, with no tips, and the two spannables are not rebuilt.
            setText(fullText);
            return;
        }
        // With maxLines 2 this is the end offset of line index 1, the last line that may be shown.
        buildCollapsedText(layout.getLineEnd(maxLines - 1));
        buildExpandedText();
        // Applies the state stored by setFullText, now that both spannables exist.
        if (expanded) expand(); else collapse();
    }

    /** 展开文字，改变展开收起状态 */
    public final void expand() {
        // The transition begins before setText so the parent's size change is animated; the parent
        // is cast to ViewGroup.
        if (hasAnimation) {
            Transition tt = new AutoTransition();
            tt.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionCancel(@NonNull Transition transition) {
                    // A cancelled transition is reported as ended as well, so the listener gets an
                    // end call either way.
                    if (transitionListener != null) transitionListener.onTransitionEnd(transition);
                }
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    if (transitionListener != null) transitionListener.onTransitionEnd(transition);
                }
            });
            tt.setDuration(400);
            TransitionManager.beginDelayedTransition((ViewGroup) getParent(), tt);
        }
        setText(expandedText);
        expanded = true;
    }

    /** 收起文字，改变展开收起状态 */
    public final void collapse() {
        // Same transition setup as expand, so both directions animate for 400 ms and report to
        // transitionListener the same way.
        if (hasAnimation) {
            Transition tt = new AutoTransition();
            tt.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionCancel(@NonNull Transition transition) {
                    if (transitionListener != null) transitionListener.onTransitionEnd(transition);
                }
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    if (transitionListener != null) transitionListener.onTransitionEnd(transition);
                }
            });
            tt.setDuration(400);
            TransitionManager.beginDelayedTransition((ViewGroup) getParent(), tt);
        }
        setText(collapsedText);
        expanded = false;
    }

    public final Runnable resizeRunnable = this::scheduleRefresh;

    /**
     * Only text that was truncated at its last layout is laid out again after a resize; the
     * refresh is posted, replacing any pending one.
     */
    public final void scheduleRefresh() {
        if (fullText != null && truncated) {
            removeCallbacks(refreshRunnable);
            post(refreshRunnable);
        }
    }

    /**
     * Builds the expand tip: a leading space, bold, the suffix colour without underline, and a
     * click that turns animation on and expands. An empty resource string is returned unchanged,
     * with no spans.
     */
    private CharSequence getLocalizedOpenText() {
        String text = getContext().getString(ResourceIds.CncultStringIds.cncul_expand_text);
        if (TextUtils.isEmpty(text)) return text;
        text = " " + text;
        SpannableString builder = new SpannableString(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Animation stays on after the first tap, for every later expand and collapse as
                // well.
                setHasAnimation(true);
                expand();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(suffixColor);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Same as the expand tip, but the click collapses.
     */
    private CharSequence getLocalizedCloseText() {
        String text = getContext().getString(ResourceIds.CncultStringIds.cncul_collapse_text);
        if (TextUtils.isEmpty(text)) return text;
        text = " " + text;
        SpannableString builder = new SpannableString(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                setHasAnimation(true);
                collapse();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(suffixColor);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void setCloseInNewLine(boolean closeInNewLine) { this.closeInNewLine = closeInNewLine; }
    public void setHasAnimation(boolean hasAnimation) { this.hasAnimation = hasAnimation; }
    public void setSuffixColor(@ColorInt int suffixColor) { this.suffixColor = suffixColor; }
    public boolean isExpanded() { return expanded; }
    public void setTransitionListener(Transition.TransitionListener transitionListener) { this.transitionListener = transitionListener; }
    public void setCharSequenceToSpannableHandler(SpannableConverter handler) { this.spannableConverter = handler; }

    /**
     * 设置文本。
     *
     * <p>文本是否溢出要在布局后判断，所以这里先 post，再按布局结果决定展开或收起。
     *
     * @return 是否触发了更新（相同文本且无需切换状态时返回 false）
     */
    public boolean setFullText(CharSequence text, boolean expand) {
        // Null changes nothing and reports no update.
        if (text == null) return false;
        // Stored before the equality check, so a portrait change rebuilds from the most recent
        // text even when it repeats.
        lastText = text;  // 保存原始文本，配置变化时可重建
        // 相同文本时只切换展开/收起状态
        if (text.equals(fullText)) {
            // With the same text only a truncated view can switch, and only if the target
            // spannable was built; otherwise nothing changes.
            if (truncated && expanded != expand) {
                if (expand && expandedText != null) {
                    expand();
                    return true;
                } else if (!expand && collapsedText != null) {
                    collapse();
                    return true;
                }
            }
            return false;
        }
        fullText = text;
        expanded = expand;
        // Stays false until refreshText measures the new text, so resize refreshes are skipped
        // until then.
        truncated = false; // 布局后重新判断
        needsLayout = true;
        // Resets the height to wrap content before the new text is measured.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        removeCallbacks(refreshRunnable);
        // Layout is deferred by post; any refresh still pending for older text is removed first.
        post(refreshRunnable);
        return true;
    }

    /** 可将文本转换为 SpannableStringBuilder的转换器 */
    public interface SpannableConverter {
        /**
         * Must return a non-null builder, because the view appends the ellipsis and tips to the
         * result.
         */
        @NonNull SpannableStringBuilder convert(CharSequence text);
    }
}
