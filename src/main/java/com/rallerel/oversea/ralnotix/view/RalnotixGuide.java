/*
 * An overlay that shows either a left-right swipe hint or an up-down hint, one at a time. initView
 * inflates both layouts once, and each start or show method makes the whole overlay and its own
 * layout visible while hiding the other layout. The horizontal hint runs a finite slide animation
 * and is dismissed by tapping it. The vertical hint runs an endless pulse, which only
 * dismissVerGuide or dismiss cancel. The animators are kept in fields so those methods can stop
 * them.
 */
package com.rallerel.oversea.ralnotix.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.ScreenUtil;

/**
 * 操作指引
 */
public class RalnotixGuide extends SkinnableFrameLayout {

    public RelativeLayout horizontalGuideLayout;
    public ImageView guideImage;
    public ObjectAnimator horizontalAnimator;

    public RelativeLayout verticalGuideLayout;
    public TextView verticalContent;
    public ImageView verticalGuideIcon;
    public ObjectAnimator verticalAnimator;

    /**
     * 上下滑结束监听
     */
    public interface OnVerDismissListener {
        void onDismiss();
    }

    /**
     * 左右滑结束监听
     */
    public interface OnHorDismissListener {
        void onDismiss();
    }


    public RalnotixGuide(Context context) {
        this(context, null);
    }

    public RalnotixGuide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RalnotixGuide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @WithTryCatchRuntime
    private void initView() {
        // Inflated with attachToRoot false so the layout params can be adjusted before addView
        // attaches it.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes2.ralnotix_guide_layout, this, false);
        horizontalGuideLayout = view.findViewById(AppResources.IdRes2.horizontal_guide_rl);
        guideImage = view.findViewById(AppResources.IdRes2.guide_image);
        RelativeLayout.LayoutParams ivLayout = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
        // Puts the hint image's left edge 10dp left of the screen's horizontal centre.
        ivLayout.leftMargin = ScreenUtil.getScreenWidth(AppContext.getContext()) / 2 - ScreenUtil.dpToPx(AppContext.getContext(), 10f);
        verticalGuideLayout = view.findViewById(AppResources.IdRes2.vertical_guide_ll);
        verticalContent = view.findViewById(AppResources.IdRes2.vertical_content);
        verticalGuideIcon = view.findViewById(AppResources.IdRes2.vertical_guide_icon);
        addView(view);
    }

    /**
     * 左右滑
     */
    @WithTryCatchRuntime
    public void startHorGuide(final OnHorDismissListener listener) {
        setVisibility(VISIBLE);
        horizontalGuideLayout.setVisibility(VISIBLE);
        verticalGuideLayout.setVisibility(GONE);
        // The image moves 0 → +step → -step → 0 over 2000 ms, where step is half of 111dp. A
        // repeat count of 1 plays this twice, 4 s in all.
        int step = ScreenUtil.dpToPx(AppContext.getContext(), 111f) / 2;
        horizontalAnimator = ObjectAnimator.ofFloat(guideImage, "translationX", 0, step, -step, 0);
        horizontalAnimator.setInterpolator(new LinearInterpolator());
        horizontalAnimator.setDuration(2000);
        horizontalAnimator.setRepeatCount(1);
        horizontalAnimator.start();

        horizontalGuideLayout.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // The horizontal entry point reports its own event; showVerGuideWithText reports none.
        RalnotixReporter.reportRalnotixEvent("c_cornucopiaguideleftrightpop");
    }

    @WithTryCatchRuntime
    public void startVerGuide() {
        setVisibility(VISIBLE);
        verticalGuideLayout.setVisibility(VISIBLE);
        horizontalGuideLayout.setVisibility(GONE);
        verticalContent.setText(AppResources.StringRes2.jbp_vertical_guide);
        startVerGuideAnimation();
        RalnotixReporter.reportRalnotixEvent("c_cornucopiaguideupdownpop");
    }

    public void showVerGuideWithText(String text) {
        setVisibility(VISIBLE);
        verticalGuideLayout.setVisibility(VISIBLE);
        horizontalGuideLayout.setVisibility(GONE);
        verticalContent.setText(text);
        startVerGuideAnimation();
    }

    /**
     * The layout slides up from 47dp below its place over 500 ms and stays there. The icon then
     * pulses in alpha 1 → 0.3 → 1 every 2 s with no end, until dismiss() or dismissVerGuide() cancels it.
     */
    public final void startVerGuideAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, ScreenUtil.dpToPx(AppContext.getContext(), 47f), 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        // setAnimation attaches the slide so it begins on the layout's next draw rather than
        // immediately.
        verticalGuideLayout.setAnimation(translateAnimation);

        // Cancels any pulse still running from an earlier call, so repeated shows do not stack
        // endless animators on the same icon.
        if (verticalAnimator != null) {
            verticalAnimator.cancel();
        }
        verticalAnimator = ObjectAnimator.ofFloat(verticalGuideIcon, "alpha", 1, 0.3f, 1);
        verticalAnimator.setInterpolator(new LinearInterpolator());
        verticalAnimator.setDuration(2000);
        verticalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalAnimator.setRepeatMode(ValueAnimator.RESTART);
        verticalAnimator.start();
    }

    @WithTryCatchRuntime
    public void dismissVerGuide(OnVerDismissListener listener) {
        // Acts only while both the overlay and the vertical layout are shown. After dismiss() or a
        // horizontal guide it does nothing and the listener is not called.
        if (getVisibility() == VISIBLE && verticalGuideLayout.getVisibility() == VISIBLE) {
            setVisibility(GONE);
            verticalGuideLayout.setVisibility(GONE);
            if (verticalAnimator != null) {
                verticalAnimator.cancel();
            }

            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    @WithTryCatchRuntime
    public void dismiss() {
        if (horizontalAnimator != null) {
            horizontalAnimator.cancel();
        }
        if (verticalAnimator != null) {
            verticalAnimator.cancel();
        }
        setVisibility(GONE);
    }
}
