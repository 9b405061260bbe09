/*
 * Shows a countdown as a circular bar, a linear bar or an image, chosen from a CountDown
 * configuration, and animates it with a ValueAnimator whose milliseconds still to run are kept in
 * remainingTime. setCountDown picks and styles the visible child and seeds duration and
 * remainingTime. onProgress re-derives progress and remainingTime from the overall elapsed time.
 * startAnimation then runs from the stored progress to 100 over remainingTime, and each update
 * recomputes remainingTime and passes the value to the active bar. Pausing cancels the animator
 * but keeps progress and remainingTime; resumeAnimation restarts from them, and the view hides
 * itself when no time is left to run.
 */
package com.renvivel.viewgroup.interactview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velroZo.bean.CountDown;
import com.velroZo.bean.Style;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;
import com.renvivel.viewgroup.widget.CircleProgressBar;
import com.renvivel.viewgroup.widget.LinearProgressBar;

import ek.BubbleUtils;
import resources.AdResourceIds;
import tools.ColorUtils;
import tools.ViewUtils2;

public class InteractProgressCustomBar<T extends CountDown> extends InteractLifeRelativeLayout implements ValueAnimator.AnimatorUpdateListener  {

    public static final int TYPE_LINEAR = 0x01;//进度条
    public static final int TYPE_CIRCLE = 0x02;//圆形

    public ValueAnimator animator;

    public T countDown;

    public int duration = 5;

    //当前进度百分比
    public float progress = 0f;

    //剩余时间
    public long remainingTime;

    /**
     * Returned by isInteractEnabled; when true, setCountDown does not start the animation, which
     * is left to onShowContent.
     */
    public boolean autoStart;

    //进度条
    public LinearProgressBar  linearBar;
    //图片
    public SimpleDraweeView imageView;
    //圆形加载进度条
    public CircleProgressBar circleBar;

    @Override
    public void onShowContent() {
        startAnimation();
    }

    @Override
    public float getShowDelay() {
        return countDown == null ? 0 : countDown.duration;
    }

    @Override
    public boolean isVipAvailable() {
        return false;
    }

    /**
     * Only ticks of exactly 90 or 270 seconds resume, and only when canResume allows; every other
     * tick cancels a running animator.
     */
    @Override
    public void onCountdownTick(int remainingSeconds) {
        super.onCountdownTick(remainingSeconds);
        if (remainingSeconds == 90 || remainingSeconds == 270) {
            if (canResume()) {
                resumeAnimation();
            }
        } else {
            pauseAnimation();
        }
    }

    @Override
    public void hide() {
        super.hide();
        destroy();
    }

    /**
     * Returns the countdown's startTime, which onProgress subtracts from the overall elapsed time
     * as this bar's offset.
     */
    @Override
    public float getTotalDuration() {
        return countDown == null ? 0 : countDown.startTime;
    }

    @Override
    public boolean isInteractEnabled() {
        return autoStart;
    }

    @Override
    public boolean isInteractEnded() {
        return false;
    }

    @Override
    public void onCountdownFinish() {
        if(countDown!=null && getLayoutParams() instanceof RelativeLayout.LayoutParams){
            final Style style = countDown.style;
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            if (params != null) {
                if(style != null) {
                    // Linear bars get full width from widthToPx("100") and keep their height;
                    // other types take width and height from the style. Margins come from style
                    // left and top, and the params are set again even when style is null.
                    if(countDown.type == TYPE_LINEAR){//进度条特殊处理
                        params.width = BubbleUtils.widthToPx("100");
                    }else{
                        if(countDown.defaultStyle == 1 && countDown.type == TYPE_LINEAR){
                            //不处理
                        }else {
                            params.height = BubbleUtils.heightToPx(style.height);
                            params.width = BubbleUtils.widthToPx(style.width);
                        }
                    }
                    params.leftMargin = BubbleUtils.leftToPx(style.left);
                    params.topMargin = BubbleUtils.topToPx(style.top);
                }
                this.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onProgress(float totalCountdownElapsedTime) {
        remainingTime = 0;
        if (animator != null) {
            animator.cancel();
        }
        // Here duration has a floor of 2 seconds and nothing is deducted; countDown must already
        // be set.
        duration = (int) (countDown.duration > 2 ? countDown.duration : 2);
        //当前进度
        progress = 100f * (totalCountdownElapsedTime - getTotalDuration()) / duration;
        // Example: startTime 10, duration 5, elapsed 12.5 gives progress 100 * 2.5 / 5 = 50, and
        // the seconds left are truncated before scaling, so (int) 2.5 = 2 gives 2000 ms, not 2500.
        remainingTime = (int) (duration - (totalCountdownElapsedTime - getTotalDuration())) * 1000;
        if (circleBar != null) {
            circleBar.setTotalTime(remainingTime);
        }
        super.onProgress(totalCountdownElapsedTime);
    }

    public InteractProgressCustomBar(Context context, boolean autoStart) {
        super(context);
        this.autoStart = autoStart;
        initViews(context);
    }

    /**
     * Resets progress so the next run starts from 0; remainingTime is left as it is.
     */
    public void destroy() {
        if (animator != null) {
            animator.cancel();
        }
        progress = 0;
    }


    /**
     * 设置配置
     */
    public void setCountDown(T data) {
        this.countDown = data;
        if (data != null) {
            // Seeds the run length before onProgress ever runs: duration 4 gives 4000 ms, and any
            // value of 2 or less gives 2000 ms.
            duration = (int) (data.duration > 2 ? data.duration : 2);
            remainingTime = duration * 1000;
            // defaultStyle 1 selects a drawn bar by type; any other value shows the image and
            // hides both bars.
            if(data.defaultStyle == 1){
                if(data.type == TYPE_CIRCLE){//圆形进度条
                    if (circleBar != null) {
                        circleBar.setTotalTime(remainingTime);
                        circleBar.setVisibility(VISIBLE);
                        if(data.style != null){
                            if(!TextUtils.isEmpty(data.style.backgroundColor)){
                                circleBar.setProgressBackgroundColor(ColorUtils.parseColor(data.style.backgroundColor));
                                // The circle's background must be a GradientDrawable for this
                                // cast; its fill takes the same color as the progress track.
                                GradientDrawable progressBg = (GradientDrawable) circleBar.getBackground();
                                if (progressBg != null) {
                                    progressBg.setColor(ColorUtils.parseColor(data.style.backgroundColor));
                                    circleBar.setBackground(progressBg);
                                }
                            }
                            if(!TextUtils.isEmpty(data.style.progressColor)){
                                circleBar.setProgressStartColor(ColorUtils.parseColor(data.style.progressColor));
                            }
                            if(!TextUtils.isEmpty(data.style.progressEndColor)){
                                circleBar.setProgressEndColor(ColorUtils.parseColor(data.style.progressEndColor));
                            }
                            if(!TextUtils.isEmpty(data.style.fontColor)){
                                circleBar.setProgressTextColor(ColorUtils.parseColor(data.style.fontColor));
                            }
                            // Alpha applies to this whole view, not just the circle.
                            if(!TextUtils.isEmpty(data.style.alpha)){
                                setAlpha(BubbleUtils.parseAlpha(data.style.alpha));
                            }
                        }
                    }
                    if (imageView != null) {
                        imageView.setVisibility(GONE);
                    }
                    if (linearBar != null) {
                        linearBar.setVisibility(GONE);
                    }
                }else if(data.type == TYPE_LINEAR){//进度条

                    if (circleBar != null) {
                        circleBar.setVisibility(GONE);
                    }
                    if (imageView != null) {
                        imageView.setVisibility(GONE);
                    }
                    if (linearBar != null) {
                        linearBar.setVisibility(VISIBLE);
                        linearBar.applyStyle(data);
                    }
                }
            }else{//图片模式
                if (linearBar != null) {
                    linearBar.setVisibility(GONE);
                }
                if (circleBar != null) {
                    circleBar.setVisibility(GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    BubbleUtils.loadImage(imageView, data.image);
                }
            }
            // Without auto-start the animation begins here; with auto-start it waits for
            // onShowContent.
            if(!isInteractEnabled()){
                startAnimation();
            }
        }
    }

    /**
     * Cancel keeps progress and the remainingTime written by the last update, which
     * resumeAnimation relies on.
     */
    public void pauseAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void resumeAnimation() {
        // Does nothing when no animator exists yet or the view is not visible.
        if (animator != null && ViewUtils2.isVisible(InteractProgressCustomBar.this)) {
            animator.cancel();
            // The whole seconds of remainingTime become the new base for update math: 3400 ms
            // gives duration 3, while the new animator still runs for 3400 ms from the current
            // progress.
            duration = (int) (remainingTime / 1000);
            if (circleBar != null) {
                circleBar.setTotalTime(remainingTime);
            }
            startAnimation();
        }
    }

    /**
     * Resuming is blocked while vipView is visible.
     */
    public final boolean canResume() {
        return !ViewUtils2.isVisible(vipView);
    }

    //UI初始化
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(AdResourceIds.LayoutIds.mgmi_interact_custom_progress_bar, this, true);
        circleBar = findViewById(AdResourceIds.Id.circleProgressBar);
        linearBar = findViewById(AdResourceIds.Id.linearProgressBar);
        imageView = findViewById(AdResourceIds.Id.iv_Image);
    }

    public final void startAnimation() {
        // With no time left, the view hides instead of starting a zero-length animator.
        if (remainingTime <= 0) {
            hide();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, 100f).setDuration(remainingTime);
        // An identity interpolator makes progress grow in step with time, whereas ValueAnimator's
        // default eases in and out.
        animator.setInterpolator(new IdentityInterpolator());
        animator.addUpdateListener(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides only when remainingTime, as last set by onAnimationUpdate, is zero or less
                // and isAutoShowEnabled is true; a cancel from a pause also ends up here but does
                // not hide while time remains.
                if (remainingTime <= 0 && isAutoShowEnabled()) {
                    hide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(countDown == null){
            return;
        }
        long playTime = animation.getCurrentPlayTime();
        // remainingTime is measured against duration, not the animator length, so after
        // resumeAnimation it counts down from the truncated whole seconds.
        remainingTime = duration * 1000 - playTime;
        progress = (float) animation.getAnimatedValue();
        // Only the drawn bars get per-frame updates; image mode has nothing to redraw.
        if(countDown.defaultStyle == 1){
            if(countDown.type == TYPE_CIRCLE){//圆形进度条
                if(circleBar != null){
                    circleBar.updateProgress((float) animation.getAnimatedValue(), playTime);
                }
            }else if(countDown.type == TYPE_LINEAR){//进度条
                if(linearBar != null){
                    linearBar.setProgressBackground((float) animation.getAnimatedValue());
                }
            }
        }
    }

    public class IdentityInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }

    /**
     * Applies the style's size and margins each time the view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onCountdownFinish();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A host pause stops the bar, and onResume restarts it only when canResume allows.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canResume()) {
            resumeAnimation();
        }
    }
}
