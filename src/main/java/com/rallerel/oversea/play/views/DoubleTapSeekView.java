/*
 * Shows double-tap seek feedback over a player: each tap goes to a ripple view, whose resulting
 * state picks the forward or reverse side, and the running net tap count is shown as a multiple of
 * ten. doubleTapAction posts the tap to the UI queue. There, updateSeek starts the ripple and
 * relays out the arrows when the full-screen flag in GlobalDataStore has changed since the last
 * layout. It also starts a repeating animator that both flashes three arrows and refreshes the
 * ripples. The sequence ends in stopDraw, reached when the ripple finishes or reports state 0;
 * stopDraw hides everything, passes the net count to the dismiss listener and zeroes it.
 */
package com.rallerel.oversea.play.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import datastore.GlobalDataStore;
import util.DensityUtil;

/**
 * @desc : 双击快进/快退控件
 */
public class DoubleTapSeekView extends MgFrameLayout {

     /**
     * 涟漪动画
     */
    public SeekRippleView rippleView;
    /**
     * 闪动箭头动画动画（快进）
     */
    public View forwardArrow, forwardArrowTwo, forwardArrowThree;
    /**
     * 闪动箭头动画（快退）
     */
    public View reverseArrow, reverseArrowTwo, reverseArrowThree;
    /**
     * 快进提示文字
     */
    public TextView forwardTipText;
    /**
     * 快退提示文字
     */
    public TextView reverseTipText;
    /**
     * 快进布局容器
     */
    public LinearLayout forwardArrowContainer;
    /**
     * 快退布局容器
     */
    public LinearLayout reverseArrowContainer;

    /**
     * Built by startDraw and replaced on each restart. It is null until the first seek and is
     * cancelled, not cleared, by hideSeekViews, so callers test both null and isRunning.
     */
    public ValueAnimator flashAnimator;
    /**
     * Holds the full-screen flag as of the last layout. Since it starts true, the first updateSeek
     * relays out only if the stored flag reads false.
     */
    public boolean fullScreen = true;
    /**
     * seekState is the ripple state read on the latest tap (2 shows forward, 1 shows reverse, 0
     * ends the sequence). seekCount is the net tap count, raised on state 2 and lowered otherwise,
     * so three reverse taps leave -3.
     */
    public int seekState, seekCount;
    public DismissListener dismissListener;

    public DoubleTapSeekView(@NonNull Context context) {
        this(context, null);
    }

    public DoubleTapSeekView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTapSeekView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns the
     * callback off.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Inflates the layout into this view and caches its children. Everything except hideSeekViews
     * uses these fields without null checks, so this must run before any other method.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_double_tap_seek_view, this, true);
        rippleView = (SeekRippleView) findViewById(PlayResources.IdRes.view_seek_ripple);
        // A finished ripple ends the whole seek sequence, including the dismiss callback.
        rippleView.setStateChangeListener(new SeekRippleView.StateChangeListener() {
            @Override
            public void onRippleFinished() {
                stopDraw();
            }
        });
        reverseArrow = findViewById(PlayResources.IdRes.iv_reverse);
        reverseArrowTwo = findViewById(PlayResources.IdRes.iv_reverse_two);
        reverseArrowThree = findViewById(PlayResources.IdRes.iv_reverse_three);
        forwardArrow = findViewById(PlayResources.IdRes.iv_forward);
        forwardArrowTwo = findViewById(PlayResources.IdRes.iv_forward_two);
        forwardArrowThree = findViewById(PlayResources.IdRes.iv_forward_three);
        forwardTipText = (TextView) findViewById(PlayResources.IdRes.tv_forward_tip);
        reverseTipText = (TextView) findViewById(PlayResources.IdRes.tv_reverse_tip);
        forwardArrowContainer = (LinearLayout) findViewById(PlayResources.IdRes.ll_forward_arrow_container);
        reverseArrowContainer = (LinearLayout) findViewById(PlayResources.IdRes.ll_reverse_arrow_container);
    }

    /**
     * Reads the full-screen flag and resizes both sides with the same values, so forward and
     * reverse arrows always match in size and offset.
     */
    public final void updateLayoutForScreen() {
        // 全屏横向左右边距
        int widthOffset = getContext().getResources().getDimensionPixelSize(PlayResources.DimenRes.dp_90);
        int scWidth = DensityUtil.dpToPx(getContext(), 16.5f);
        int scHeight = getContext().getResources().getDimensionPixelSize(PlayResources.DimenRes.dp_18);

        float textSize;
        if (GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
            textSize = 20f;
        } else {
            // 小屏横向左右边距
            widthOffset = getContext().getResources().getDimensionPixelSize(PlayResources.DimenRes.dp_30);
            scWidth = DensityUtil.dpToPx(getContext(), 13.5f);
            scHeight = getContext().getResources().getDimensionPixelSize(PlayResources.DimenRes.dp_15);
            textSize = 16f;
        }

        forwardTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        reverseTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Each arrow's existing params are edited in place and set back, so that the new size
        // triggers a layout pass.
        ViewGroup.LayoutParams layoutParams = forwardArrow.getLayoutParams();
        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        forwardArrow.setLayoutParams(layoutParams);
        layoutParams = forwardArrowTwo.getLayoutParams();
        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        forwardArrowTwo.setLayoutParams(layoutParams);
        layoutParams = forwardArrowThree.getLayoutParams();
        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        forwardArrowThree.setLayoutParams(layoutParams);
        layoutParams = reverseArrow.getLayoutParams();
        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        reverseArrow.setLayoutParams(layoutParams);
        layoutParams = reverseArrowTwo.getLayoutParams();
        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        reverseArrowTwo.setLayoutParams(layoutParams);
        layoutParams = reverseArrowThree.getLayoutParams();
        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        reverseArrowThree.setLayoutParams(layoutParams);

        // The margins mirror each other: the forward container is pushed in from its start edge
        // and the reverse one from its end edge by the same offset.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) forwardArrowContainer.getLayoutParams();
        marginLayoutParams.setMarginStart(widthOffset);
        forwardArrowContainer.setLayoutParams(marginLayoutParams);
        marginLayoutParams = (ViewGroup.MarginLayoutParams) reverseArrowContainer.getLayoutParams();
        marginLayoutParams.setMarginEnd(widthOffset);
        reverseArrowContainer.setLayoutParams(marginLayoutParams);

        // Caching the flag here lets updateSeek skip this relayout until the stored flag changes
        // again.
        fullScreen = GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN");
    }

    /**
     * Cancelling the animator also stops ripple refreshes, since those run in its update listener.
     * seekCount is left untouched here; stopDraw resets it.
     */
    public final void hideSeekViews() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        if (rippleView != null) {
            rippleView.setVisibility(GONE);
            rippleView.reset();
        }
        if (reverseArrowContainer != null) {
            reverseArrowContainer.setVisibility(GONE);
        }
        if (forwardArrowContainer != null) {
            forwardArrowContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An infinite ValueAnimator keeps running until cancelled, so hiding on detach stops it
        // once the view leaves the window.
        hideSeekViews();
    }

    /**
     * Handles one tap on the UI thread. The ripple decides the state from the tap point, and state
     * 0 ends the sequence at once without counting that tap.
     */
    public final void updateSeek(float x, float y) {
        rippleView.startRipple(x, y);
        seekState = rippleView.getState();
        if (seekState == 0) {
            stopDraw();
            return;
        } else {
            if (fullScreen != GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
                updateLayoutForScreen();
            }
            // A running animator is left alone, so repeated taps don't restart the flash. It is
            // rebuilt only when absent or stopped, for example after hideSeekViews cancelled it.
            if (flashAnimator == null || !flashAnimator.isRunning()) {
                if (flashAnimator != null) {
                    flashAnimator.cancel();
                }
                startDraw();
            }
        }
        rippleView.setVisibility(VISIBLE);
        // Only the side matching the state is shown. INVISIBLE rather than GONE keeps the hidden
        // side's space in the layout.
        forwardArrowContainer.setVisibility(seekState == 2 ? VISIBLE : INVISIBLE);
        reverseArrowContainer.setVisibility(seekState == 1 ? VISIBLE : INVISIBLE);

        // The tip shows seekCount times ten. Two forward taps give seekCount 2 and "+20"; two
        // reverse taps give -2 and "-20", the minus coming from the negative number itself.
        if (seekState == 2) {
            seekCount++;
            forwardTipText.setText("+" + seekCount * 10);
        } else {
            seekCount--;
            reverseTipText.setText("" + (seekCount * 10));
        }
    }

    /**
     * Shows the ripple at once, before the posted runnable runs updateSeek with the same tap
     * coordinates.
     */
    @WithTryCatchRuntime
    public void doubleTapAction(float x, float y) {
        rippleView.setVisibility(VISIBLE);
        // 放入消息队列，稍后再更新快进/快退状态
        post(new DoubleTapSeekView$2(this, x, y));
    }

    /**
     * Builds a fresh 900 ms animator that sweeps from 3 to 0 and restarts forever, so it runs
     * until hideSeekViews cancels it.
     */
    @WithTryCatchRuntime
    private void startDraw() {
        flashAnimator = ValueAnimator.ofFloat(3, 2, 1, 0);
        flashAnimator.setDuration(900);
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.setRepeatMode(ValueAnimator.RESTART);

        // The arrow order sets the flash direction: the listener lights a1 first and a3 last. The
        // arrows are fixed when the animator starts, taken from seekState at that moment.
        final View a1, a2, a3;
        if (seekState == 2) {
            a1 = forwardArrow;
            a2 = forwardArrowTwo;
            a3 = forwardArrowThree;
        } else {
            a1 = reverseArrowThree;
            a2 = reverseArrowTwo;
            a3 = reverseArrow;
        }

        flashAnimator.addUpdateListener(new DoubleTapSeekView$3(this, a1, a2, a3));

        flashAnimator.start();
    }

    /**
     * Reports the net tap count to the listener, then zeroes it so the next sequence starts from
     * 0. The reset happens even when no listener is set.
     */
    @WithTryCatchRuntime
    public void stopDraw() {
        hideSeekViews();
        if (dismissListener != null) {
            dismissListener.onDismiss(seekCount);
        }
        seekCount = 0;
    }

    /**
     * Static bridge that lets the posted runnable reach updateSeek.
     */
    public static void runUpdateSeek(DoubleTapSeekView view, float x, float y) {
        view.updateSeek(x, y);
    }

    /**
     * Static accessor the animator listener uses to reach the ripple view on each frame.
     */
    public static SeekRippleView getRippleView(DoubleTapSeekView view) {
        return view.rippleView;
    }

    /**
     * Receives the net count at dismissal: positive after forward taps, negative after reverse
     * ones. It is counted in taps, not the tenfold value shown on screen.
     */
    public interface DismissListener {
        void onDismiss(int fastForward);
    }
}
