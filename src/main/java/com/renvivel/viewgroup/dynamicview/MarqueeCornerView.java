/*
 * Shows a corner ad as an icon that scales in, a content strip that widens from zero to its
 * laid-out width, and a line of text that scrolls in a loop, then plays these in reverse to leave.
 * bindAd finds the child views, loads the icon, applies the caption settings and calls setVisible,
 * which attaches the view to the container given to createCornerView. On first render, renderAd
 * starts the close countdown and the enter animation, whose end chains into expandContent and then
 * startScrollText. A weakly held TickHandler counts the close countdown down once a second until
 * the close icon may show, and touches pass through a GestureDetector where a rightward fling
 * reaches the transform callback. dismissAd and collapseContent end by cancelling the scroll,
 * clearing ready2 and removing the view from its container.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.image.callback.BaseCallback;
import res.R;
import app.util6.AdTextUtils;
import app.util6.ViewUtils3;

import java.lang.ref.WeakReference;

import ads.layout.Callback2;

public class MarqueeCornerView extends ContainerLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, CornerSchemeView<VASTFloatAd>,
        OnTransformListener {
    /**
     * Touches reach this detector from dispatchTouchEvent. onDown and onFling depend
     * on it.
     */
    public GestureDetector gestureDetector = new GestureDetector(this);
    public SimpleDraweeView iconView;
    public TextView contentText, descText, introText;
    /**
     * True when transforms are enabled through setTransformEnabled; then onTouch consumes touches,
     * onDown makes the view non-clickable and taps are no longer forwarded to the callback.
     */
    public boolean interactive;
    /**
     * Set true once setVisible has attached the view and false when a dismiss path removes it;
     * isShowing reports it, and collapseContent skips its animation while it is false.
     */
    public boolean ready2 = false;
    /**
     * Receives applyMatrix calls: forwarded tap values when not interactive, and -999 in every
     * argument on a rightward fling.
     */
    public OnTransformListener.TransformCallback adSchemeListener;
    public ViewGroup.MarginLayoutParams marginParams;
    public ViewGroup parentGroup;
    public VASTFloatAd ad;
    /**
     * Duration in seconds of one pass of the scrolling text; bindCaption replaces it with the
     * caption time, or with 5 when the caption is missing or its time is not a number.
     */
    public int scrollSeconds = 2;
    public BubbleView.BubbleViewEventAdapter marqueeCornerListener;
    public ParentClickHorizontalScrollView scrollContent;
    public ViewGroup closeIconView;
    //广告容器
    public RelativeLayout contentLayout;
    /**
     * Minimum rightward travel, in pixels, for onFling to count a swipe.
     */
    public static final int FLING_DISTANCE = 20;
    /**
     * Minimum horizontal speed, in pixels per second, for onFling to count a swipe.
     */
    public static final int FLING_VELOCITY = 200;
    /**
     * The what value of the one-second countdown message that TickHandler routes to onTick.
     */
    public static final int MSG_TICK = 17;

    /**
     * Stores the container and margins that setVisible attaches this view with and that the
     * dismiss paths remove it from, and returns this same instance as the corner view.
     */
    @Override
    public CornerSchemeView createCornerView(ViewGroup adContainer, ViewGroup.MarginLayoutParams marginParams) {
        this.parentGroup = adContainer;
        this.marginParams = marginParams;
        return this;
    }

    @Override
    public MarqueeCornerView getSchemeView() {
        return this;
    }

    /**
     * Each constructor registers the view as its own touch listener so onTouch sees the touches.
     */
    public MarqueeCornerView(Context context) {
        super(context);
        setOnTouchListener(this);
    }
    public MarqueeCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }
    public MarqueeCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Length in milliseconds of both the width expansion and the width collapse.
     */
    public int animDuration = 1200;
    // 关闭按钮出现前的倒计时秒数
    public int closeCountdown;

    /**
     * contentWidth is the scroll area width read when scrolling starts and is the text's starting
     * translation; contentWidthPx is the strip width recorded when expansion starts, reused by the
     * collapse and to restore the width afterwards.
     */
    public int contentWidth,  contentWidthPx;
    /**
     * Translation at which each pass of the text ends: 0 when the text fits, minus its width when
     * it does not.
     */
    public int scrollOffset = 0;
    /**
     * The running text loop, kept so that a new start or a removal can cancel it.
     */
    private ObjectAnimator scrollAnimator;
    /**
     * Runs only for an ad not yet rendered: starts the one-second countdown when the ad allows
     * closing, plays the enter sequence and marks the ad rendered so later setVisible calls go
     * straight to the final state.
     */
    private void renderAd(){
        if (ad!= null && ad.getClose() == 1) {
            // The handler is created once and reused for every later countdown.
            if (tickHandler == null) {
                tickHandler = new TickHandler(this);
            }
            if (tickHandler!= null) {
                tickHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            }
        }
        playEnterAnimation();
        if(ad !=null){
            ad.setHasRender(true);
        }
    }
    /**
     * Scales the icon in, then at its end shows the strip with its text still invisible and starts
     * the width expansion; with no icon it shows everything at once without animating.
     */
    public final void playEnterAnimation() {
        if (iconView == null) {
            showAllViews();
            return;
        }
        Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.middle_marquee_scale_enter);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 进场动画完成后，开始展开动画
                showIconHideText();
                expandContent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iconView.startAnimation(enterAnim);
    }
    /**
     * Shows the icon and the strip but keeps the text invisible, the state during expansion and
     * the fallback when text scrolling cannot start.
     */
    public final void showIconHideText() {
        ViewUtils3.setVisibilitySafe(iconView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(scrollContent, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(contentLayout, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(contentText, View.INVISIBLE);
    }
    /**
     * Start state set by bindAd: only the icon shows, while the strip, scroll area and text stay
     * invisible but keep their space.
     */
    public final void hideAllContent (){
        ViewUtils3.setVisibilitySafe(iconView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(contentText, View.INVISIBLE);
        ViewUtils3.setVisibilitySafe(scrollContent, View.INVISIBLE);
        ViewUtils3.setVisibilitySafe(contentLayout, View.INVISIBLE);
    }
    private void expandContent() {
        if (contentLayout == null) {
            showAllViews();
            return;
        }
        // 在开始动画前，记录contentLayout的宽度
        contentWidthPx = contentLayout.getWidth();
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();

        // 使用属性动画将宽度从0线性插值到contentWidthPx
        ValueAnimator expandAnim = ValueAnimator.ofFloat(0f, 1f);
        expandAnim.setDuration(animDuration);
        expandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // At an animated value of 0.5 and a recorded width of 240 px the strip is set to
                // 120 px; the same LayoutParams object is written and reassigned on every frame.
                lp.width = (int) (value * contentWidthPx);
                contentLayout.setLayoutParams(lp);            }
        });

        expandAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 展开动画结束后，显示全部内容并开始滚动文本
                showAllViews();
                startScrollText();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        expandAnim.start();
    }
    /**
     * Shows all four parts, used when an animation is skipped and once expansion has finished.
     */
    private void showAllViews() {
        ViewUtils3.setVisibilitySafe(iconView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(scrollContent, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(contentLayout, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(contentText, View.VISIBLE);
    }

    /**
     * Ignores both animations and returns this view.
     */
    @Override
    public BubbleView setAnimations(Animation an, Animation anim1) {
        return this;
    }

    @Override
    public void setLoading(boolean isClose) {
        dismissAd(isClose, null);
    }

    /**
     * Removing first keeps this view attached to parentGroup only once, with marginParams. ready2
     * becomes true even when isVisible is false. In that case an unrendered ad stays attached with
     * its content hidden, as bindAd left it.
     */
    @Override
    public void setVisible(boolean isVisible) {
        ViewUtils3.removeChildView(parentGroup, this);
        ViewUtils3.addViewWithParams(parentGroup, this, marginParams);
        ready2 = true;
        if(ad != null) {
            // An already rendered ad is restored to its final state without replaying the enter
            // sequence, and the close icon shows at once if the ad allows closing, because
            // updateCloseVisibility does not look at the countdown.
            if (ad.isHasRender()) {
                updateCloseVisibility();
                showAllViews();
                startScrollText();
            } else if(isVisible){
                renderAd();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return ready2;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void release() {
    }

    public TickHandler tickHandler;

    /**
     * 倒计时handler
     */
    public static class TickHandler extends Handler {
        /**
         * Holds the view only weakly, so queued ticks do not keep the view alive on their own.
         */
        public TickHandler(MarqueeCornerView view) {
            viewRef = new WeakReference<>(view);
        }

        public WeakReference<MarqueeCornerView> viewRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the view was collected are dropped, as is any what other
            // than MSG_TICK.
            if (viewRef != null && viewRef.get() != null) {
                MarqueeCornerView playerView1 = viewRef.get();
                switch (msg.what) {
                    case MSG_TICK:
                        playerView1.onTick();
                        break;
                    default:
                        break;

                }

            }
        }
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter bubbleViewEventAdapter) {
        // The adapter receives the close click, the icon load result and the load error state.
        marqueeCornerListener = bubbleViewEventAdapter;
    }

    @Override
    public void bindAd(VASTFloatAd vastFloatAd) {
        // The child views are looked up here, so bindAd must come before anything that uses them;
        // scrollContent and closeIconView are dereferenced directly and must exist in the layout.
        this.ad = vastFloatAd;
        scrollContent = findViewById(R.id.sc_content);
        contentText = findViewById(R.id.tv_content);
        descText = findViewById(R.id.mgmi_ad_dec);
        introText = findViewById(R.id.tv_introduce);
        iconView = findViewById(R.id.iv_icon);
        closeIconView = findViewById(R.id.mgmi_id_close_icon);
        contentLayout = findViewById(R.id.rl_content);
        scrollContent.setParentView(this);
        // The close icon stays hidden until updateCloseVisibility runs, either from setVisible on
        // a rendered ad or when the countdown reaches zero.
        hideCloseIcon();
        closeIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marqueeCornerListener != null) {
                    marqueeCornerListener.onClose();
                }
            }
        });

        AdTextUtils.bindAdLabel(vastFloatAd, descText);
        // The icon is requested only when the current static resource has a non-empty URL;
        // otherwise no load callback fires.
        if(vastFloatAd.getCurrentStaticResource() != null && !TextUtils.isEmpty(vastFloatAd.getCurrentStaticResource().getUrl())){
            // With zero retries a failed load reports at once through onError, which removes the
            // view via setLoading(false) and then reports state -1; a successful load calls the
            // adapter's onDismiss.
            ImageLoader.loadUri(iconView, Uri.parse(vastFloatAd.getCurrentStaticResource().getUrl()),
                    ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withRetryCount(0).build(), new BaseCallback(){
                        @Override
                        public void onSuccess() {
                            if (marqueeCornerListener != null){
                                marqueeCornerListener.onDismiss();
                            }
                        }

                        @Override
                        public void onError() {
                            setLoading(false);
                            if (marqueeCornerListener != null) {
                                marqueeCornerListener.onStateChanged(-1);
                            }
                        }
                    });
        }
        // The hidden start state and the caption timings are set before setVisible, because the
        // first render uses closeCountdown for its ticks and scrollSeconds for the scroll.
        hideAllContent();
        bindCaption();
        setVisible(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In interactive mode the touches drive the gesture detector, fed in dispatchTouchEvent, so
        // a fling can reach adSchemeListener.
        return interactive || super.onTouchEvent(event);
    }
    public final void hideCloseIcon() {
        ViewUtils3.setVisibilitySafe(closeIconView, View.GONE);
    }
    /**
     * Copies timing and colours from the ad: a caption time of "8" gives 8 s per pass, while a
     * missing caption or "abc" gives 5; a negative skip timeout gives a countdown of 5. Does
     * nothing without an ad.
     */
    public final void bindCaption(){
        int seconds;
        if (ad != null) {
            try {
                if (ad.getCaption()!= null) {
                    seconds = Integer.parseInt(ad.getCaption().captionTime);
                } else {
                    seconds = 5;
                }
            } catch (Exception e) {
                e.printStackTrace();
                seconds = 5;
            }
            scrollSeconds = seconds;

            closeCountdown = ad.getSkipTimeout() >=0 ? ad.getSkipTimeout() : 5;
            if(introText!=null){
                introText.setText("" + ad.getTitle());
                if (ad.getCaption() != null) {
                    introText.setTextColor(StringUtils.parseColor(ad.getCaption().titleColor));
                }
                // The cast requires the intro background to be a GradientDrawable; its fill is
                // recoloured and set back on the view.
                GradientDrawable drawableBkg = (GradientDrawable) introText.getBackground();
                if(drawableBkg!=null && ad.getCaption() != null){
                    drawableBkg.setColor(StringUtils.parseColor(ad.getCaption().titleBgColor));
                    introText.setBackground(drawableBkg);
                }
            }
            if (contentText != null) {
                contentText.setText("" + ad.getDiscription());
                if (ad.getCaption() != null) {
                    contentText.setTextColor(StringUtils.parseColor(ad.getCaption().descColor));
                }
            }
            if(contentLayout != null && ad.getCaption() != null){
                contentLayout.setBackgroundColor(StringUtils.parseColor(ad.getCaption().descBgColor));
            }
        }


    }
    /**
     * Shows the close icon only when the ad's close value is 1; otherwise the icon is removed from
     * layout.
     */
    public final void updateCloseVisibility() {
        if (ad != null && ad.getClose() == 1) {
            ViewUtils3.setVisibilitySafe(closeIconView, View.VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(closeIconView, View.GONE);
        }
    }

    @Override
    public void setTransformEnabled(boolean enabled, OnTransformListener.TransformCallback listener) {
        // Replaces the callback and the mode; the tap listener is registered only when disabling,
        // and it checks the mode again at tap time, so enabling later silences taps without
        // unregistering them.
        adSchemeListener = listener;
        this.interactive = enabled;
        if (!interactive) {
            setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View view, float angle, float vfov, float centerX, float centerY, float s, float sTo) {
                    if (!interactive && listener != null) {
                        listener.applyMatrix(angle, vfov, centerX, centerY, s, sTo);
                    }
                }
            });
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Runs for each down the detector sees and always returns true; clickability follows the
        // current mode.
        if (interactive) {
            setClickable(false);
        } else {
            setClickable(true);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int mDistance = FLING_DISTANCE;

        // A swipe counts only when it moves right: from x 100 to x 130 at 450 px/s it passes (30 >
        // 20, 450 > 200), while a leftward swipe fails the first test whatever its speed.
        if (e2.getX() - e1.getX() > mDistance && Math.abs(velocityX) > FLING_VELOCITY) {
            if (adSchemeListener != null) {
                adSchemeListener.applyMatrix(-999, -999, -999, -999, -999, -999);
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children, and true is returned whatever the
        // children do, so this view keeps receiving the rest of each gesture.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Pre-decrements, so a countdown of 3 ticks at 1 s (2), 2 s (1) and 3 s (0), when the close
     * icon is updated and pending ticks are cleared; a countdown of 0 still waits one tick.
     */
    public void onTick() {
        if (--closeCountdown > 0) {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            }
        } else {
            updateCloseVisibility();
            if (tickHandler != null) {
                tickHandler.removeMessages(MSG_TICK);
            }
        }
    }

    /**
     * Measures the text with its own paint and loops its translationX from the scroll area's right
     * edge to scrollOffset; text of zero width does not scroll at all.
     */
    public final void startScrollText() {
        if (contentText != null && scrollContent != null) {
            // 测量contentText的自适应宽度
            Paint mTextPaint = contentText.getPaint();
            String string = contentText.getText().toString();
            float textWidth = mTextPaint.measureText(string);
            if (textWidth <= 0) {
                return;
            }
            contentWidth = scrollContent.getWidth();
            int srollContentLeft = scrollContent.getLeft();
            // 文本内容宽度不超过scrollContent的可见宽度时，滚动终点为0
            if (textWidth <= (contentWidth - srollContentLeft)) {
                scrollOffset = 0;
            } else {
                // With a 300 px scroll area at left 20, text 250 px wide fits (250 <= 280) and
                // slides from 300 to 0, while text 500 px wide runs from 300 to -500 and leaves
                // fully before restarting.
                scrollOffset = (int) -textWidth;
            }
            // 文字渐进循环滚动动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentText, "translationX", contentWidth, scrollOffset);
            animator.setDuration(scrollSeconds * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            // Cancelling the previous loop keeps repeated calls, such as each setVisible on a
            // rendered ad, from stacking animators on the same text.
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
            }
            scrollAnimator = animator;
            animator.start();
        } else {
            // Without the text or the scroll area, the strip is shown with its text hidden.
            showIconHideText();
        }
    }

    /**
     * 消失动画
     */
    public void dismissAd(boolean isClose, Callback2 callback) {
        // true animates out through collapseContent, which calls back here with false at its end;
        // false stops the countdown and removes the view in a posted task.
        if (isClose) {
            collapseContent(callback);
        } else {
            if (tickHandler != null) {
                tickHandler.removeMessages(MSG_TICK);
            }
            // The removal runs later through ThreadManager.post, and the callback runs only after
            // the view has left parentGroup.
            ThreadManager.post(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (scrollAnimator != null) {
                        scrollAnimator.cancel();
                    }
                    ready2 = false;
                    ViewUtils3.removeChildView(parentGroup, MarqueeCornerView.this);
                    if (callback != null) {
                        callback.execute();
                    }
                }
            });
        }
    }

    public void collapseContent(Callback2 callback) {
        // Removes the view at once, without animation, when a view is missing or the strip is not
        // shown in a window.
        if (contentLayout == null || iconView == null || !ViewUtils3.isShownInWindow(contentLayout)) {
            ThreadManager.post(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (scrollAnimator != null) {
                        scrollAnimator.cancel();
                    }
                    ready2 = false;
                    ViewUtils3.removeChildView(parentGroup, MarqueeCornerView.this);
                    if (callback != null) {
                        callback.execute();
                    }
                }
            });
            return;
        }
        // A view never made visible by setVisible is likewise removed without animation.
        if (!ready2) {
            ThreadManager.post(new java.lang.Runnable() {
                @Override
                public void run() {
                    if (scrollAnimator != null) {
                        scrollAnimator.cancel();
                    }
                    ready2 = false;
                    ViewUtils3.removeChildView(parentGroup, MarqueeCornerView.this);
                    if (callback != null) {
                        callback.execute();
                    }
                }
            });
            return;
        }
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        ValueAnimator collapseAnim = ValueAnimator.ofFloat(1f, 0f);
        collapseAnim.setDuration(animDuration);
        collapseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Shrinks from contentWidthPx, the width recorded by the last expansion, down to
                // 0.
                lp.width = (int) (value * contentWidthPx);
                contentLayout.setLayoutParams(lp);
            }
        });

        collapseAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayout.setVisibility(View.GONE);
                // The full width is restored after hiding, so the strip lays out at full width
                // again when it is next shown.
                lp.width = contentWidthPx;
                contentLayout.setLayoutParams(lp);
                Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.middle_marquee_scale_out);
                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal goes through dismissAd(false), which also stops the countdown.
                        dismissAd(false, callback);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                iconView.startAnimation(exitAnim);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        collapseAnim.start();
    }

}
