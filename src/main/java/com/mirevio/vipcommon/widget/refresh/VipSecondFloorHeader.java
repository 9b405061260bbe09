/*
 * A two-level pull-to-refresh header that stays invisible until pulled, fades its inner refresh
 * header while the second floor opens, and tells a SecondFloorListener when a pull starts.
 * onStateChanged records the two-level phase in state. On release it posts an open message through
 * HeaderHandler, and openTwoLevel then animates the spinner to the floor height and sets the
 * kernel state to TwoLevel when the animation ends. onMoving shows or hides the header from the
 * pull percent, with an optional fade after a refresh finishes. A delayed check message keeps
 * calling closeTwoLevelIfOpen every 100 ms until the floor has opened and been closed.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed2.ViewUtils2;

import app.player3.ResourceIds;

import app.util7.AnimUtils;
import app.util7.ScreenUtil;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.lang.ref.WeakReference;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.util.SpinnerInterpolator;

public class VipSecondFloorHeader extends TwoLevelHeader {
    public VipSecondFloorTitleHeader titleHeader;

    public FrameLayout webFrame;
    public FrameLayout transFrame;
    public SecondFloorListener handle;
    public int floorHeight;

    /**
     * Starts as TwoLevelFinish and changes only in onStateChanged, for TwoLevelReleased, TwoLevel
     * and TwoLevelFinish; closeTwoLevelIfOpen and isTwoLevelState read it.
     */
    public RefreshState state = RefreshState.TwoLevelFinish;
    public boolean refreshFinished; // 是否刷新完毕了，刷新完毕需要快速消失
    public boolean hideHeaderWithAnim; // 刷新完毕后 需要用动画来消失
    public boolean hiding; // 正在执行消失动画
    public final HeaderHandler handler;

    /**
     * Holds the header through a weak reference so queued messages do not keep the view alive;
     * handleMessage drops any message that arrives after the header has been collected.
     */
    public static class HeaderHandler extends Handler {
        public static final int MSG_CHECK_STATE = 1;
        public static final int MSG_OPEN_TWO_LEVEL = 2;
        public final WeakReference<VipSecondFloorHeader> headerRef;

        public HeaderHandler(VipSecondFloorHeader header) {
            this.headerRef = new WeakReference<>(header);
        }

        public static void requestOpen(HeaderHandler handler) {
            handler.sendOpenMessage();
        }

        /**
         * Removing the pending check before sending keeps at most one check queued; handleMessage
         * reschedules it until closeTwoLevelIfOpen returns true.
         */
        public final void scheduleStateCheck() {
            removeMessages(MSG_CHECK_STATE);
            sendEmptyMessageDelayed(MSG_CHECK_STATE, 100);
        }

        /**
         * Removing first merges repeated open requests into a single queued message.
         */
        public final void sendOpenMessage() {
            removeMessages(MSG_OPEN_TWO_LEVEL);
            sendEmptyMessage(MSG_OPEN_TWO_LEVEL);
        }

        @Override
        public void handleMessage(Message msg) {
            VipSecondFloorHeader header = headerRef.get();
            if (header == null) return;
            if (msg.what == MSG_CHECK_STATE) {
                if (!header.closeTwoLevelIfOpen()) {
                    scheduleStateCheck();
                }
            } else if (msg.what == MSG_OPEN_TWO_LEVEL) {
                header.openTwoLevel();
            }
        }
    }

    public VipSecondFloorHeader(@NonNull Context context) {
        this(context, null);
    }

    public VipSecondFloorHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipSecondFloorHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created here so the final field is set before any callback runs; the header starts
        // hidden and onMoving reveals it.
        handler = new HeaderHandler(this);
        setVisible(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplied on every attach, so a style given through setSpinnerStyle before attaching is
        // replaced by FixedBehind.
        this.mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    public void setHandle(SecondFloorListener handle) {
        this.handle = handle;
    }

    public void setTransFrameVisible(boolean visible) {
        ViewUtils2.setVisibility(transFrame, visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否需要反向动画
     *
     * @param hideHeaderWithAnim 是否需要反向动画
     */
    public void setHideHeaderWithAnim(boolean hideHeaderWithAnim) {
        this.hideHeaderWithAnim = hideHeaderWithAnim;
    }

    public void setSpinnerStyle(SpinnerStyle style) {
        this.mSpinnerStyle = style;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The open animation uses 400 ms, and the inner header's alpha fades use half of it, 200
        // ms.
        setFloorDuration(400);

        webFrame = findViewById(ResourceIds.ViewIds.web_frame);
        transFrame = findViewById(ResourceIds.ViewIds.trans_frame);
        // Top padding equal to the status bar height keeps the web frame's content below the
        // status bar.
        webFrame.setPadding(0, ScreenUtil.getStatusBarHeight(getContext()), 0, 0);

        // titleHeader stays null for any other inner header type, and the title methods then do
        // nothing.
        if (mRefreshHeader instanceof VipSecondFloorTitleHeader) {
            titleHeader = (VipSecondFloorTitleHeader) mRefreshHeader;
        }
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        int visibility = visible ? VISIBLE : View.INVISIBLE;
        // Skips setVisibility when the visibility would not change, since onMoving calls this on
        // every frame.
        if (visibility == getVisibility()) {
            return;
        }
        setVisibility(visibility);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int frameHeight, int height) {
        // A failure in the parent's handling is printed and swallowed so the visibility logic
        // below still runs.
        try {
            super.onMoving(isDragging, percent, offset, frameHeight, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Without the hide animation the header is visible exactly while percent is non-zero.
        if (!hideHeaderWithAnim) {
            setVisible(percent != 0);
        } else {
            if (refreshFinished) {
                if (percent == 0f) {
                    setVisible(false);
                } else if (percent < 0.3f && !hiding && this.getVisibility() != View.INVISIBLE) {
                    hiding = true;
                    this.startAnimation(AnimUtils.fadeAnimation(1, 0, 150, new AnimUtils.AnimCallback() {
                        @Override
                        public void animationEnd() {
                            setVisible(false);
                            hiding = false;
                        }
                    }));
                }
            } else {
                if (percent == 0f) {
                    // While a fade is running, the fade's end callback does the hiding instead.
                    if (!hiding) {
                        setVisible(false);
                    }
                } else {
                    setVisible(true);
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // Set before the null check so onMoving sees the finished flag even when there is no inner
        // header.
        refreshFinished = (newState == RefreshState.RefreshFinish) || (newState == RefreshState.PullDownCanceled) || (newState == RefreshState.TwoLevelFinish);
        if (mRefreshHeader == null) return;
        mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case TwoLevelReleased:
                state = RefreshState.TwoLevelReleased;
                // The inner header fades out over half the floor duration, unless it is this
                // header's own view.
                if (mRefreshHeader.getView() != VipSecondFloorHeader.this) {
                    mRefreshHeader.getView().animate().alpha(0).setDuration(mFloorDuration / 2);
                }
                // Posted as a message, so openTwoLevel runs later from the handler's queue and not
                // inside this state callback.
                HeaderHandler.requestOpen(handler);
                break;
            case TwoLevel:
                state = RefreshState.TwoLevel;
                break;
            case TwoLevelFinish:
                state = RefreshState.TwoLevelFinish;
                if (mRefreshHeader.getView() != VipSecondFloorHeader.this) {
                    mRefreshHeader.getView().animate().alpha(1).setDuration(mFloorDuration / 2);
                }
                break;
            case PullDownToRefresh:
                centerTitleHeader();

                // Only a pull that starts from None notifies the listener; the trans frame is
                // shown first, and the listener gets this header and mHeaderHeight.
                if (handle != null && oldState == RefreshState.None) {
                    setTransFrameVisible(true);
                    handle.onPullDownStart(this, mHeaderHeight);
                }
                // Restores an inner header left fully transparent by an earlier open, so the next
                // pull shows it again.
                if (mRefreshHeader.getView().getAlpha() == 0 && mRefreshHeader.getView() != VipSecondFloorHeader.this) {
                    mRefreshHeader.getView().setAlpha(1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Top margin is (header height - title height) / 2; for example, a 200 px header and a 40 px
     * title give 80. Before layout the title height reads 0.
     */
    public final void centerTitleHeader() {
        if (titleHeader == null)
            return;
        int titleHeight = titleHeader.getTitleHeight();
        int centerY = mHeaderHeight;
        setTitleHeaderTop((centerY - titleHeight) / 2);
    }

    public void setTitleHeaderTop(int top) {
        if (titleHeader == null)
            return;
        titleHeader.setTitleTop(top);
    }

    public void setTitle(String title) {
        if (titleHeader != null) {
            titleHeader.setTitle(title);
        }
    }

    /**
     * Returns false and does nothing unless the floor is fully open (TwoLevel); otherwise it
     * finishes the two-level state and returns true.
     */
    public boolean closeTwoLevelIfOpen() {
        if (this.state != RefreshState.TwoLevel) {
            return false;
        }
        finishTwoLevel();
        return true;
    }

    /**
     * Also true during TwoLevelReleased, before the open animation has ended.
     */
    public boolean isTwoLevelState() {
        return this.state == RefreshState.TwoLevel || this.state == RefreshState.TwoLevelReleased;
    }

    public void openTwoLevel() {
        try {
            AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mRefreshKernel.setState(RefreshState.TwoLevel);
                }
            };
            // Target height is the larger of floorHeight and the measured height; for example,
            // floorHeight 0 with a measured height of 1800 gives 1800.
            int toHeight = Math.max(floorHeight, getMeasuredHeight());
            ValueAnimator animator = null;
            RefreshLayout refreshLayout = mRefreshKernel.getRefreshLayout();
            if (refreshLayout instanceof VipRefreshLayout) {
                // VipRefreshLayout supplies its own spinner animation with a SpinnerInterpolator
                // and the floor duration; any other layout uses the kernel's default animSpinner.
                animator = ((VipRefreshLayout) refreshLayout).animSpinner(
                        toHeight, 0, new SpinnerInterpolator(), mFloorDuration);
            } else {
                animator = mRefreshKernel.animSpinner(toHeight);
            }
            if (animator != null) {
                // The duration is set again on the returned animator, and the listener moves the
                // kernel to TwoLevel when the animation ends.
                animator.setDuration(mFloorDuration);
                animator.addListener(adapter);
            } else {
                // With no animator, the listener's end callback is called directly so the state
                // still becomes TwoLevel.
                adapter.onAnimationEnd(null);
            }
        } catch (Throwable e) {
            // Any failure while opening is printed and swallowed, which leaves the state
            // unchanged.
            e.printStackTrace();
        }
    }
}
