/*
 * List whose height animates between levels of 44, 88 and 132 dp, or snaps to zero. Its content
 * moves only in code through startScrollTo: a Scroller produces offsets, and computeScroll feeds
 * them to ScrollSpeedManager.scrollToPositionWithOffset. It accepts only a VoiceCommentAdapter and
 * a ScrollSpeedManager, and registers itself with the adapter, which calls back into the level and
 * scroll methods. currentLevel records the requested level, not the animated height, so level
 * checks see a change at once.
 */
package com.cyvenor.noah.compc_play.ui.voiceView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.cyvenor.noah.toolslib.DisplayUtils;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;

public class VoiceCommentRecyclerView extends LoadMoreRecycleView {
    /**
     * Heights in dp; raiseLevel, lowerLevel and the is* checks also compare them as ordered
     * values, so their order matters.
     */
    public final static int LEVEL_SMALL = 44;
    public final static int LEVEL_MEDIUM = 88;
    public final static int LEVEL_LARGE = 132;

    private final static int HIDDEN_HEIGHT = 0; // 高度为 0，不显示

    private Scroller scroller;
    /**
     * 0 until a level is set, the same value hide uses.
     */
    private int currentLevel; // 当前等级
    private ValueAnimator heightAnimator;

    /**
     * Row to position during a code-driven scroll, or -1 when none runs.
     */
    private int targetPosition = -1;
    public VoiceCommentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Never takes a gesture away from a row, so each row's own click and long-press handling sees
     * it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
       return  false;
    }


private void initView(Context context) {
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    itemAnimator.setChangeDuration(600);
    itemAnimator.setRemoveDuration(600);
    itemAnimator.setAddDuration(600);
    itemAnimator.setMoveDuration(600);
    itemAnimator.setSupportsChangeAnimations(true);
    setItemAnimator(itemAnimator);
    scroller = new Scroller(context);
}



    /**
     * 开启滚动，从偏移from滚动到偏移to，并定位到targetPosition
     */
    public void startScrollTo(int targetPosition, int from, int to) {
        // Without a layout manager the call is ignored. startScroll restarts the Scroller even
        // mid-scroll, and invalidate schedules the draw that runs computeScroll.
        if (getLayoutManager() != null) {
            this.targetPosition = targetPosition;
            scroller.startScroll(0, from, 0, to - from);
            invalidate();
        }
    }

    /**
     * Reports no scrolling in either direction to callers of this View method; the code-driven
     * path in computeScroll does not consult it.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }


    @Override
    public void computeScroll() {
        // Each run while the Scroller is active puts targetPosition's top at the current offset.
        // Once the Scroller finishes, targetPosition returns to -1 so later runs leave the layout
        // alone.
        if (scroller.computeScrollOffset() && targetPosition > -1) {
            if (getLayoutManager() instanceof ScrollSpeedManager) {
                ((ScrollSpeedManager) getLayoutManager()).scrollToPositionWithOffset(targetPosition, scroller.getCurrY());
            }

        } else {
            targetPosition = -1;
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter also fails this check and throws.
        if (adapter instanceof VoiceCommentAdapter) {
            ((VoiceCommentAdapter) adapter).attachRecyclerView(this);
        } else {
            throw new IllegalArgumentException("adapter must be VoiceCommentAdapter");
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof ScrollSpeedManager) {
            super.setLayoutManager(layout);
        } else {
            throw new IllegalArgumentException("layoutManager must be ScrollSpeedManager");
        }
    }

    /**
     * 小等级，高度44dp
     */
    public void setLevelSmall() {
        currentLevel = LEVEL_SMALL;
        animateHeight(LEVEL_SMALL);
    }

    /**
     * 中等级，高度88dp
     */
    public void setLevelMedium() {
        currentLevel = LEVEL_MEDIUM;
        animateHeight(LEVEL_MEDIUM);
    }

    /**
     * 大等级，高度132dp
     */
    public void setLevelLarge() {
        currentLevel = LEVEL_LARGE;
        animateHeight(LEVEL_LARGE);
    }

    public void hide() {
        // Cancelling first keeps a running animation from resizing the list after it is zeroed;
        // the height changes at once, without animation.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        currentLevel = HIDDEN_HEIGHT;
        setHeight(HIDDEN_HEIGHT);
    }

    private void animateHeight(int end) {
        // end() lands a running animation on its target, and the new one then starts from
        // getHeight(), the current laid-out height in pixels.
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.end();
            heightAnimator.cancel();
        }
        heightAnimator = ValueAnimator.ofInt(getHeight(), DisplayUtils.dipToPx(getContext(), end));
        // VoiceCommentAdapter.advanceToNext waits the same 200 ms before expanding a row.
        heightAnimator.setDuration(200);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setHeight(value);
            }
        });
        heightAnimator.start();
    }

    private void setHeight(int height) {
        // Needs non-null layout params; each setLayoutParams call requests a new layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public void cancelAnimation() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        // Also detaches the adapter, stopping its expanded row; adapter calls then do nothing
        // until setAdapter runs again.
        if (getAdapter() instanceof VoiceCommentAdapter) {
            ((VoiceCommentAdapter) getAdapter()).detach();
        }
    }

    /**
     * Moves up one level and goes from hidden or unset (both 0) to small. At LEVEL_LARGE nothing
     * changes.
     */
    public void raiseLevel() {
        if (currentLevel < LEVEL_SMALL) {
            setLevelSmall();
        } else if (currentLevel < LEVEL_MEDIUM) {
            setLevelMedium();
        } else if (currentLevel < LEVEL_LARGE) {
            setLevelLarge();
        }
    }

    public void lowerLevel() {
        // Steps down one level but never below small; small or hidden stay as they are.
        if (currentLevel > LEVEL_MEDIUM) {
            setLevelMedium();
        } else if (currentLevel > LEVEL_SMALL) {
            setLevelSmall();
        }
    }

    public boolean isBelowMedium() {
        return currentLevel < LEVEL_MEDIUM;
    }

    public boolean isMediumLevel() {
        return currentLevel < LEVEL_LARGE && currentLevel > LEVEL_SMALL;
    }

    public boolean isLargeLevel() {
        return currentLevel >= LEVEL_LARGE;
    }

    @Override
    public void addView(View child, int index) {
        // A child still attached elsewhere is removed from that parent first, since Android
        // refuses to add a view that already has one.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        super.addView(child, index);
    }

    public void resetAdapter() {
        // Stops the expanded row but, unlike cancelAnimation, keeps the adapter linked.
        if (getAdapter() instanceof VoiceCommentAdapter) {
            ((VoiceCommentAdapter) getAdapter()).collapseAll();
        }
    }
}
