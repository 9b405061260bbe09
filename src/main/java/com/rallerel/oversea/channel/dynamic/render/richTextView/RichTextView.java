/*
 * A collapsible text view that, when a match tag is set, finds the view carrying that string tag
 * in its parent's view tree, sizes it to one text line's height, and indents only the first line
 * of its text by that view's width plus a dp padding. setMattchTag must be called before
 * setFullString for the indent to apply. The indent is applied once from a pre-draw listener on
 * the tag view, and that listener is removed after it runs, when the tag changes and on detach.
 */
package com.rallerel.oversea.channel.dynamic.render.richTextView;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util7.ScreenUtil;

import com.facebook.yoga.android.YogaLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.dynamicview.widget.CollapsibleTextView;

import dsl.R;

/**
 * 可折叠文本，首行按tagView宽度缩进
 */
public class RichTextView extends CollapsibleTextView {
    /**
     * Cached result of the tag lookup; setMattchTag resets it to null so the next setFullString
     * searches again.
     */
    public View tagView;
    public String matchTag;
    /**
     * Extra gap in dp added after the tag view's width; setRichText converts it to pixels.
     */
    public int retractPadding;
    /**
     * Pending listener registered on the tag view's observer, kept so it can be removed later.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 组件生命周期结束，移除监听器
        clearPreDrawListener();
    }

    @WithTryCatchRuntime
    private void clearPreDrawListener() {
        if (tagView != null && preDrawListener != null) {
            tagView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
    }

    public void setRetractPadding(int retractPadding) {
        this.retractPadding = retractPadding;
    }

    @Override
    public void setFullString(String fullString) {
        super.setFullString(fullString);
        if (!TextUtils.isEmpty(matchTag)) {
            attchRichView(fullString);
        }
    }

    public void setMattchTag(String tag) {
        // The listener must be removed before tagView is dropped, because removal goes through
        // tagView's observer.
        clearPreDrawListener();
        tagView = null;
        this.matchTag = tag;
    }

    @WithTryCatchRuntime
    private void attchRichView(String str) {
        // The lookup needs a ViewGroup parent; without one, no indent is set.
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (tagView == null) {
            tagView = findTaggedView(parent, matchTag);
        }
        Paint paint = getPaint();
        if (tagView != null && tagView.getVisibility() == View.VISIBLE && paint != null) {
            //把tagView的尺寸和富文本设置的文字行高一致
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Example: top -20.3 and bottom 5.1 give 25.4, which ceil raises to 26 px.
            int lineHeight = (int) Math.ceil(fm.bottom - fm.top);
            ViewGroup.LayoutParams layoutParams = tagView.getLayoutParams();
            layoutParams.height = lineHeight;
            tagView.setLayoutParams(layoutParams);
            if (tagView instanceof YogaLayout) {
                ((YogaLayout) tagView).getYogaNode().setHeight(lineHeight);
            }

            // Drops any earlier listener so only one is pending per tag view.
            if (preDrawListener != null) {
                tagView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
            // 等tagView拥有宽度后，设置文字带带对应缩进，保证首行|段文字对齐
            // preDraw时可获得view宽度
            preDrawListener = () -> setRichText(str);
            final ViewTreeObserver observer = tagView.getViewTreeObserver();
            observer.removeOnPreDrawListener(preDrawListener);
            observer.addOnPreDrawListener(preDrawListener);
        } else {
            // If the tag view is missing or hidden, the pending listener is dropped so no stale
            // indent is applied.
            if (tagView != null && preDrawListener != null) {
                tagView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        }
    }

    public final boolean setRichText(String str) {
        try {
            if (tagView != null) {
                int width = tagView.getWidth();
                // 只缩进一行设置宽度
                int buff = width > 0 ? width + ScreenUtil.toPixelsFromDp(getContext(), retractPadding) : 0;
                // The first argument indents the first line only; later lines keep a margin of 0.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(buff, 0);
                SpannableString ssb = new SpannableString(str);
                ssb.setSpan(leadingMarginSpan, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                setText(ssb);
            }
        } catch (Exception e) {
            // 处理异常情况，隐藏tagView
            e.printStackTrace();
            if (tagView != null) {
                // On failure the tag view is hidden, so it cannot cover text that has no indent.
                tagView.setVisibility(View.GONE);
            }
        } finally {
            if (tagView != null) {
                // Removing the listener here makes the indent run once per setFullString.
                tagView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        }
        // Returning false from a pre-draw listener cancels the current draw pass, so the view is
        // drawn again with the new text.
        return false;
    }

    /**
     * Depth-first search that checks each child before descending into it, so the first match in
     * child order wins; the root itself is not checked, and null is returned when nothing matches.
     */
    public final View findTaggedView(ViewGroup root, String tag) {
        for (int index = 0, n = root.getChildCount(); index < n; index++) {
            View child = root.getChildAt(index);
            Object viewTag = child.getTag(R.id.dsl_tag_view_attr_tag);
            if (viewTag instanceof String && TextUtils.equals((String) viewTag, tag)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View findView = findTaggedView((ViewGroup) child, tag);
                if (findView != null) {
                    return findView;
                }
            }
        }
        return null;
    }
    

}
