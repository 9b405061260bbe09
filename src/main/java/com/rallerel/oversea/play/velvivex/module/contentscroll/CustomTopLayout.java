/*
 * A skinnable LinearLayout that reports the measured heights of its children, so a scrolling
 * container can work out how far the top area may scroll. The scroll range depends on the attached
 * PlayerControl. When it reports active, the whole layout height counts; otherwise only the second
 * child counts, and only if it is visible. All values come from getMeasuredHeight, so they mean
 * something only after a measure pass.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

import playback2.PlayerControl;

import org.jetbrains.annotations.Nullable;

public final class CustomTopLayout extends SkinnableLinearLayout {
    public CustomTopLayout(@Nullable Context context) {
        super(context);
    }

    public CustomTopLayout(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTopLayout(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Exposed both directly and through the getter and setter. When it is null, the layout counts
     * as not expanded.
     */
    @Nullable
    public PlayerControl topLayoutStatusListener;

    public final int getScrollRange() {
        if (this.isListenerExpanded()) {
            return this.getMeasuredHeight();
        } else {
            // For example, with child heights 200 and 80 and the listener inactive, the range is
            // 80. It is 0 if the second child is INVISIBLE or GONE, and the layout's own measured
            // height, padding included, if the listener is active.
            return this.getChildCount() > 1 && this.getChildAt(1).getVisibility() == View.VISIBLE ? this.getChildAt(1).getMeasuredHeight() : 0;
        }
    }

    public final boolean isListenerExpanded() {
        PlayerControl listener = this.topLayoutStatusListener;
        return listener != null ? listener.isActive() : false;
    }

    public final int getTotalHeight() {
        int totalHeight = 0;
        int index = 0;

        // Only VISIBLE children are added, so INVISIBLE ones are skipped even though they still
        // take space. For example, visible 200 plus gone 80 gives 200.
        for (int count = this.getChildCount(); index < count; ++index) {
            if (this.getChildAt(index).getVisibility() == View.VISIBLE)
                totalHeight += this.getChildAt(index).getMeasuredHeight();
        }

        return totalHeight;
    }

    public final int getFirstChildHeight() {
        // The first child is counted whatever its visibility, unlike the second child in
        // getSecondChildHeight.
        return this.getChildCount() > 0 ? this.getChildAt(0).getMeasuredHeight() : 0;
    }

    public final int getSecondChildHeight() {
        return this.getChildCount() > 1 && this.getChildAt(1).getVisibility() == View.VISIBLE ? this.getChildAt(1).getMeasuredHeight() : 0;
    }

    @Nullable
    public final PlayerControl getTopLayoutStatusListener() {
        return this.topLayoutStatusListener;
    }

    public final void setTopLayoutStatusListener(@Nullable PlayerControl topLayoutStatusListener) {
        this.topLayoutStatusListener = topLayoutStatusListener;
    }
}
