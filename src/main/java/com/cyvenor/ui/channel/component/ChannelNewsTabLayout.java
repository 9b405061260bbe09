/*
 * A tab strip that slides out of view when content scrolls one way and back in when it scrolls the
 * other. It does this by animating its own top margin and, at the same time, the top padding of a
 * linked refresh layout by the strip's height. applyTopOffset stores the resting margin that both
 * animations work from, so it and setRefreshLayout should be called before scroll events arrive.
 * The enabled state, the visibility and the canAnimate flag together decide whether a scroll
 * starts an animation. Tab data and selection pass through to the inflated SegmentTabLayout, and
 * background resources are recorded so applyDayNight can reload them.
 */
package com.cyvenor.ui.channel.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.nightmode.DayNightAware;
import com.rallerel.imgo.nightmode.SkinAttrHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.AppContext;
import com.cyvenor.widget.ChannelRefreshLayout;
import com.cyvenor.widget.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 频道页 「资讯」 栏目分类Tab条
 */
public class ChannelNewsTabLayout extends FrameLayout implements DayNightAware {
    private static final String TAG = "ChannelNewsTabLayout";
    /**
     * Converted from 52dp to pixels once, when the class loads, using the application context.
     */
    private static final int TAB_HEIGHT = ScreenUtil.dip2px(AppContext.getContext(), 52.0F);

    private static final long ANIMATION_DURATION = 200;
    /**
     * Scroll deltas whose magnitude is 5 pixels or less are ignored, so small jitters do not
     * toggle the strip.
     */
    private static final int SCROLL_THRESHOLD = 5; // 滚动量阈值

    /**
     * The top margin when the strip is fully shown; hidden positions are derived from it by
     * subtracting the height.
     */
    private int baseTopMargin;
    private ChannelRefreshLayout refreshLayout;
    private SegmentTabLayout tabLayout;
    private SkinAttrHelper skinHelper;

    /**
     * Cleared while an animation runs and after hide(), so overlapping or post-hide animations are
     * refused.
     */
    private AtomicBoolean canAnimate = new AtomicBoolean(true);

    public ChannelNewsTabLayout(Context context) {
        this(context, null);
    }

    public ChannelNewsTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelNewsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_channel_news_tab, this);
        tabLayout = findViewById(R.id.segment_tab_layout);
        // Starts disabled, so onVerticalScroll does nothing until show() is called.
        setEnabled(false);

        skinHelper = new SkinAttrHelper();
        // Skin attributes are copied into skinHelper and the TypedArray is recycled right after,
        // so only the helper keeps them.
        TypedArray a = context.obtainStyledAttributes(attrs, com.rallerel.imgo.R.styleable.SkinnableView, defStyleAttr, 0);
        skinHelper.loadAttrs(a, com.rallerel.imgo.R.styleable.SkinnableView);
        a.recycle();
    }

    public void setRefreshLayout(ChannelRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 返回重置到的高度值，用于后续其它驻顶的滚动 View 进行定位
     */
    public int applyTopOffset(int topOffset) {
        // Example with TAB_HEIGHT at 156px and topOffset 100: when visible, the margin becomes 100
        // and 256 is returned; when hidden, the margin becomes -56 and 100 is returned, which is
        // the strip's bottom edge in either case.
        baseTopMargin = topOffset;
        int[] margin = getMargin();
        if (getVisibility() == VISIBLE) {
            margin[1] = topOffset;
        } else {
            margin[1] = topOffset - TAB_HEIGHT;
        }

        setMargin(margin);
        return margin[1] + TAB_HEIGHT;
    }

    public void onVerticalScroll(int dy) {
        // Both a disabled strip and a running animation block new animations.
        if (!canAnimate.get() || !isEnabled()) return;
        // Example: dy of 6 hides the strip, dy of -6 shows it, and dy of 5 or -5 does nothing.
        if (Math.abs(dy) <= SCROLL_THRESHOLD) return;

        if (dy > 0) { // scroll down
            animateOut();
        } else if (dy < 0) { // scroll up
            animateIn();
        }
    }

    public void show() {
        setEnabled(true);
        setVisibility(VISIBLE);
        // Re-arms animations that hide() or an unfinished animation may have left blocked.
        canAnimate.set(true);
    }

    public void hide() {
        setEnabled(false);
        setVisibility(GONE);
        canAnimate.set(false);
    }

    public int getTabCount() {
        return tabLayout == null ? 0 : tabLayout.getTabCount();
    }

    public int getCurrentTab() {
        return tabLayout == null ? 0 : tabLayout.getCurrentTab();
    }

    public void setCurrentTab(int position) {
        if (tabLayout == null) return;
        tabLayout.setCurrentTab(position);
    }

    public void setTabData(String[] titles) {
        if (tabLayout == null) return;
        tabLayout.setTabData(titles);
    }

    public void setOnTabSelectListener(SegmentTabLayout.OnTabSelectListener onTabSelectListener) {
        if (tabLayout == null) return;
        tabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    private void animateIn() {
        if (!canAnimate.get()) return;
        // With no tabs there is nothing to show, so the strip stays hidden.
        if (tabLayout == null || tabLayout.getTabCount() <= 0) return;
        if (getVisibility() == VISIBLE) return;
        // Claimed before starting; only the update listener releases it, once the final value is
        // reached.
        canAnimate.set(false);

        // Made visible first so the slide from above the resting margin can be seen.
        setVisibility(VISIBLE);
        List<Animator> list = new ArrayList<>();
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new DecelerateInterpolator());

        // Starts one strip height above the resting position and ends at it.
        final int startMargin = baseTopMargin - getHeight();
        final int endMargin = baseTopMargin;
        ValueAnimator ani = ValueAnimator.ofInt(startMargin, endMargin);
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                int[] margin = getMargin();
                margin[1] = y;
                setMargin(margin);

                // The final animation frame delivers endMargin, which is when further scroll
                // animations are allowed again.
                if (y == endMargin && canAnimate != null) {
                    canAnimate.set(true);
                }
            }
        });
        list.add(ani);

        if (refreshLayout != null) {
            // Padding grows by the strip's height in step with the margin, so the content below
            // moves down to make room.
            ValueAnimator refreshAni = ValueAnimator.ofInt(refreshLayout.getPaddingTop(),
                    refreshLayout.getPaddingTop() + getHeight());
            refreshAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int y = (int) animation.getAnimatedValue();
                    if (refreshLayout != null) {
                        refreshLayout.setPadding(refreshLayout.getPaddingLeft(), y,
                                refreshLayout.getPaddingRight(), refreshLayout.getPaddingBottom());
                    }
                }
            });
            list.add(refreshAni);
        }

        set.playTogether(list);
        set.start();
    }

    private void animateOut() {
        if (!canAnimate.get()) return;
        if (tabLayout == null || tabLayout.getTabCount() <= 0) return;
        // Already hidden, so there is nothing to slide out.
        if (getVisibility() == GONE) return;
        canAnimate.set(false);

        List<Animator> list = new ArrayList<>();
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_DURATION);
        set.setInterpolator(new DecelerateInterpolator());

        final int startMargin = baseTopMargin;
        // Ends one strip height above the resting margin, which moves the strip fully out of view.
        final int endMargin = baseTopMargin - getHeight();
        ValueAnimator ani = ValueAnimator.ofInt(startMargin, endMargin);
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                int[] margin = getMargin();
                margin[1] = y;
                setMargin(margin);

                if (y == endMargin) {
                    // GONE is set only once the slide has finished, which keeps the strip visible
                    // while it moves.
                    setVisibility(GONE);
                    if (canAnimate != null) {
                        canAnimate.set(true);
                    }
                }
            }
        });
        list.add(ani);

        if (refreshLayout != null) {
            // The refresh layout's padding shrinks by the same height, so content moves up into
            // the space the strip leaves.
            ValueAnimator refreshAni = ValueAnimator.ofInt(refreshLayout.getPaddingTop(),
                    refreshLayout.getPaddingTop() - getHeight());
            refreshAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int y = (int) animation.getAnimatedValue();
                    if (refreshLayout != null) {
                        refreshLayout.setPadding(refreshLayout.getPaddingLeft(), y,
                                refreshLayout.getPaddingRight(), refreshLayout.getPaddingBottom());
                    }
                }
            });
            list.add(refreshAni);
        }

        set.playTogether(list);
        set.start();
    }

    @NonNull
    public int[] getMargin() {
        // Returns a new array of left, top, right and bottom margins; without margin params it
        // returns four zeros, so callers can always index it.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            return new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
        }
        return new int[]{0, 0, 0, 0};
    }

    public void setMargin(int[] margin) {
        // Arrays of any length other than four are ignored.
        if (margin.length != 4) return;
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.leftMargin = margin[0];
            params.topMargin = margin[1];
            params.rightMargin = margin[2];
            params.bottomMargin = margin[3];
            // Setting the params again makes the margin change take effect on the next layout;
            // without margin params nothing is written.
            this.setLayoutParams(params);
        }
    }

    @Override
    public void applyDayNight() {
        Context context = getContext();
        // The first SkinnableView attribute is the key under which the background resource id is
        // stored.
        int background = com.rallerel.imgo.R.styleable.SkinnableView[0];
        int drawableId = skinHelper.getResourceId(background);
        // Only a positive stored id is reloaded, so a background set as a plain color is left
        // alone.
        if (drawableId > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }

    /**
     * @see DayNightAware
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The id is stored so that a later day/night switch reloads this resource; an id of 0
        // clears the stored entry instead.
        if (resid > 0) {
            skinHelper.setResourceId(com.rallerel.imgo.R.styleable.SkinnableView[0], resid);
        } else {
            skinHelper.removeResourceId(com.rallerel.imgo.R.styleable.SkinnableView[0]);
        }
    }

    /**
     * @see DayNightAware
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The stored resource id is removed so that applyDayNight does not replace this color with
        // an older resource.
        skinHelper.removeResourceId(com.rallerel.imgo.R.styleable.SkinnableView[0]);
    }
}
