/*
 * Shows double-tap seek feedback over a video player: a ripple at the tap point, three arrows that
 * light up one after another, and a running tip on the tapped side. doubleTapAction posts
 * handleSeek, which passes the tap to SeekRippleView and takes its state to choose the side.
 * handleSeek then resizes the views if the fullscreen flag changed, starts the arrow animator if
 * it is idle and updates seekCount. Each frame of the arrow animator also advances the ripples.
 * When the ripples finish, stopDraw hides everything, passes the net count to the DismissListener
 * and zeroes it.
 */
package com.rallerel.oversea.play.vod.views;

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

import app.res.ResourceIds;
import app.util7.ScreenUtil;
import app.vod.VodPlayerState;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class DoubleTapSeekView extends MgFrameLayout {
    public SeekRippleView seekRippleView;
    public View reverseView;          // 回退箭头1
    public View reverseTwoView;
    public View reverseThreeView;
    public View forwardView;         // 快进箭头1
    public View forwardTwoView;      // 快进箭头2
    public View forwardThreeView;
    public TextView forwardTipView;   // 快进文案
    public TextView reverseTipView;   // 快退文案
    public LinearLayout forwardArrowContainer; // 右侧快进箭头容器
    public LinearLayout reverseArrowContainer; // 左侧快退箭头容器
    public ValueAnimator arrowAnimator;

    /**
     * Receives the net tap count when the feedback ends; when null, the count is simply discarded.
     */
    public DismissListener dismissListener;

    public int seekState; // 0: 无效双击手势；1:左即快退；2:右即快进
    public int seekCount; // 正整数代表快进次数，负整数代表快退次数

    /**
     * Mode the sizes were last applied for. Starting at true means a first tap in windowed mode
     * triggers updateLayoutForScreen, while a first fullscreen tap keeps the inflated layout's
     * sizes.
     */
    public boolean fullscreen = true;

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

    private void init() {
        // Inflates with attach set to true, so the findViewById lookups below search the inflated
        // children; the casts assume each id maps to that type.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_double_tap_seek_view, this, true);
        seekRippleView = (SeekRippleView) findViewById(ResourceIds.ViewIds.view_seek_ripple);
        // When the ripple view reports that all ripples are done, the feedback is torn down and
        // the count is reported, which is how a gesture ends once taps stop.
        seekRippleView.setStateChangeListener(new SeekRippleView.RippleStateListener() {
            @Override
            public void onRipplesFinished() {
                stopDraw();
            }
        });
        reverseView = findViewById(ResourceIds.ViewIds.iv_reverse);
        reverseTwoView = findViewById(ResourceIds.ViewIds.iv_reverse_two);
        reverseThreeView = findViewById(ResourceIds.ViewIds.iv_reverse_three);
        forwardView = findViewById(ResourceIds.ViewIds.iv_forward);
        forwardTwoView = findViewById(ResourceIds.ViewIds.iv_forward_two);
        forwardThreeView = findViewById(ResourceIds.ViewIds.iv_forward_three);
        forwardTipView = (TextView) findViewById(ResourceIds.ViewIds.tv_forward_tip);
        reverseTipView = (TextView) findViewById(ResourceIds.ViewIds.tv_reverse_tip);
        forwardArrowContainer = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_forward_arrow_container);
        reverseArrowContainer = (LinearLayout) findViewById(ResourceIds.ViewIds.ll_reverse_arrow_container);
    }

    @WithTryCatchRuntime
    private void startDraw() {
        // 三组箭头分别由前至后水波纹样式播放
        final View firstArrowView = seekState == 2?forwardView:reverseThreeView;
        // Forward plays forwardView, forwardTwoView and forwardThreeView in that order; reverse
        // plays the reverse arrows from three down to one.
        final View secondArrowView = seekState == 2?forwardTwoView:reverseTwoView;
        final View thirdArrowView = seekState == 2?forwardThreeView:reverseView;
        // The value falls from 3 to 0 over 900 ms, and each unit of that range is one step of the
        // arrow hand-off below.
        arrowAnimator = ValueAnimator.ofFloat(3F, 2F, 1F, 0F);
        arrowAnimator.setDuration(900);
        // It repeats forever. Only resetViews cancels it, through stopDraw or detaching
        // from the window.
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        arrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(ValueAnimator animation) {
                // Ripples advance only from these frames, so they progress only while this
                // animator runs.
                if (seekRippleView != null) {
                    seekRippleView.updateRipples();
                }
                float value = (float) animation.getAnimatedValue();
                // Trace: at 2.5 the first and second arrows are both 0.5; at 1.5 the second and
                // third are both 0.5; at 0.5 only the third shows, at 0.5. Brightness moves from
                // first to second to third, and the restart at 3 snaps the first arrow back to
                // full.
                if (value > 2) {
                    firstArrowView.setAlpha(value - 2);
                    secondArrowView.setAlpha(1 - (value -2));
                    thirdArrowView.setAlpha(0);
                } else if (value > 1) {
                    firstArrowView.setAlpha(0);
                    secondArrowView.setAlpha(value -1);
                    thirdArrowView.setAlpha(1 - (value - 1));
                } else {
                    firstArrowView.setAlpha(0);
                    secondArrowView.setAlpha(0);
                    thirdArrowView.setAlpha(value);
                }
            }
        });
        arrowAnimator.start();
    }

    public final void updateLayoutForScreen() {
        // Fullscreen sizes by default: margin dp_90, arrows 16.5 dp wide by dp_18 high, tip text
        // 20 dp.
        int margin = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_90);
        int arrowWidth = ScreenUtil.toPixelsFromDp(getContext(), 16.5f);
        int arrowHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_18);
        float textSize = 20;

        // Windowed mode swaps in the smaller set: margin dp_30, arrows 13.5 dp by dp_15, tip text
        // 16 dp.
        if (!VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            margin = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_30);
            arrowWidth = ScreenUtil.toPixelsFromDp(getContext(), 13.5f);
            arrowHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.DimenIds.dp_15);
            textSize = 16;
        }

        forwardTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        reverseTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        ViewGroup.LayoutParams forwardParams = forwardView.getLayoutParams();
        forwardParams.width = arrowWidth;
        forwardParams.height = arrowHeight;
        forwardView.setLayoutParams(forwardParams);
        ViewGroup.LayoutParams forwardTwoParams = forwardTwoView.getLayoutParams();
        forwardTwoParams.width = arrowWidth;
        forwardTwoParams.height = arrowHeight;
        forwardTwoView.setLayoutParams(forwardTwoParams);
        ViewGroup.LayoutParams forwardThreeParams = forwardThreeView.getLayoutParams();
        forwardThreeParams.width = arrowWidth;
        forwardThreeParams.height = arrowHeight;
        forwardThreeView.setLayoutParams(forwardThreeParams);

        ViewGroup.LayoutParams reverseParams = reverseView.getLayoutParams();
        reverseParams.width = arrowWidth;
        reverseParams.height = arrowHeight;
        reverseView.setLayoutParams(reverseParams);
        ViewGroup.LayoutParams reverseTwoParams = reverseTwoView.getLayoutParams();
        reverseTwoParams.width = arrowWidth;
        reverseTwoParams.height = arrowHeight;
        reverseTwoView.setLayoutParams(reverseTwoParams);
        ViewGroup.LayoutParams reverseThreeParams = reverseThreeView.getLayoutParams();
        reverseThreeParams.width = arrowWidth;
        reverseThreeParams.height = arrowHeight;
        reverseThreeView.setLayoutParams(reverseThreeParams);


        // The casts require both containers' parents to supply margin layout params. The forward
        // container gets a start margin and the reverse container an end margin, both set to the
        // same margin.
        ViewGroup.MarginLayoutParams forwardArrowParams = (ViewGroup.MarginLayoutParams) forwardArrowContainer.getLayoutParams();
        forwardArrowParams.setMarginStart(margin);
        forwardArrowContainer.setLayoutParams(forwardArrowParams);

        ViewGroup.MarginLayoutParams reverseArrowParams = (ViewGroup.MarginLayoutParams) reverseArrowContainer.getLayoutParams();
        reverseArrowParams.setMarginEnd(margin);
        reverseArrowContainer.setLayoutParams(reverseArrowParams);

        // Recorded so that handleSeek repeats this relayout only when the flag differs from the
        // mode last applied.
        fullscreen = VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN");
    }

    private void resetViews() {
        // The null checks let this run even if no animator has been created yet; the ripple view
        // is hidden and reset, so the next gesture starts from an empty display.
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
        if (seekRippleView != null) {
            seekRippleView.setVisibility(GONE);
            seekRippleView.reset();
        }
        if (reverseArrowContainer != null) {
            reverseArrowContainer.setVisibility(GONE);
        }
        if (forwardArrowContainer != null) {
            forwardArrowContainer.setVisibility(GONE);
        }
    }

    /**
     * 验证双击手势，并播放快退/快进动画
     */
    public final void handleSeek(float x, float y) {
        // The ripple view judges from the tap whether the gesture is valid and which side it hit;
        // its state is copied into seekState here.
        seekRippleView.addRipple(x, y);
        seekState = seekRippleView.getState();
        // An invalid tap ends the whole gesture at once and reports whatever count was pending.
        if (seekState == 0) {
            // 不处理无效双击
            stopDraw();
            return;
        }
        boolean isFullscreen = VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN");
        if (fullscreen != isFullscreen) {
            updateLayoutForScreen();
        }
        // 动画正在执行时再次点击，不重新开始动画
        if (arrowAnimator == null || !arrowAnimator.isRunning()) {
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
            }
            // 播放快进，快退动画
            startDraw();
        }
        seekRippleView.setVisibility(VISIBLE);
        // The unused side is set to INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        forwardArrowContainer.setVisibility(seekState == 2?VISIBLE:INVISIBLE);
        reverseArrowContainer.setVisibility(seekState == 1?VISIBLE:INVISIBLE);
        // 更新seek计数
        if (seekState == 2) {
            // Example: three forward taps give a seekCount of 3 and the tip "+30"; two reverse
            // taps give -2 and "-20", where the minus sign comes from the negative number itself.
            seekCount ++;
            forwardTipView.setText("+" +seekCount * 10);
        } else {
            seekCount --;
            reverseTipView.setText("" +seekCount * 10);
        }
    }


    @WithTryCatchRuntime
    public void doubleTapAction(final float x, final float y) {
        // The ripple view becomes visible at once, while handleSeek runs later from the view's
        // message queue through post.
        seekRippleView.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            @WithTryCatchRuntime
            public void run() {
                handleSeek(x, y);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending count is reported and cleared here; otherwise only the views are reset.
        if (seekCount != 0) {
            stopDraw();
        } else {
            resetViews();
        }
    }

    @WithTryCatchRuntime
    public void stopDraw() {
        resetViews();
        if (dismissListener != null) {
            // The listener receives the count before it is zeroed, so it sees the net number of
            // taps for the gesture.
            dismissListener.onDismiss(seekCount);
        }
        // Zeroing here means a later onDetachedFromWindow finds no pending count after a gesture
        // has ended normally.
        seekCount = 0;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Callback for the end of a seek gesture; count is positive for forward taps and negative for
     * reverse ones, matching seekCount.
     */
    public interface DismissListener {
        void onDismiss(int count);
    }
}
