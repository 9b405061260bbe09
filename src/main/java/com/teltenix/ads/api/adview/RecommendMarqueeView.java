/*
 * Shows a marquee ad strip with an icon, a title and a horizontally scrolling summary, inserted
 * into a host container with margin params given by attachTo. bind looks up the child views, wires
 * the close button, sets the ad label, loads the icon and, when an icon URL exists, styles the
 * content and shows it. The first show plays a chain of icon enter animation, content width
 * expansion and an endless translationX marquee, while a bean already marked rendered jumps
 * straight to the marquee. A close countdown runs on MarqueeHandler messages once per second, and
 * dismissal either collapses the content and scales the icon out or removes the view at once.
 */
package com.teltenix.ads.api.adview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.ParentClickHorizontalScrollView;
import com.teltenix.model.AdStyleInfo;
import com.teltenix.model.baike.BaikeHotPullBean;

import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.image.callback.BaseCallback;

import res.R;

import java.lang.ref.WeakReference;

import app.util6.ViewUtils3;

import ads.layout.Callback2;

/**
 * 跑马灯广告view
 */
public class RecommendMarqueeView extends ContainerLayout {
    public static final int CLOSE_COUNTDOWN_DEFAULT = 20;
    /**
     * Message code for the once-per-second close countdown tick.
     */
    public static final int MSG_ROLL = 0x11;
    public static final int SCALE_DURATION_MS = 200;

    public interface MarqueeEventListener {
        void onCloseClick();
        void onSuccess2();
        void onError4(String code, String msg);
    }

    /**
     * Holds the view weakly so queued delayed ticks do not keep it alive; a tick arriving after
     * the view is collected is dropped.
     */
    public static class MarqueeHandler extends Handler {
        public WeakReference<RecommendMarqueeView> viewRef;

        public MarqueeHandler(RecommendMarqueeView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef == null || viewRef.get() == null) return;
            RecommendMarqueeView view = viewRef.get();
            if (msg.what == MSG_ROLL) {
                view.onTick();
            }
        }
    }

    // 是否显示中
    public boolean isShowing = false;

    public ViewGroup container;
    public ViewGroup.MarginLayoutParams marginParams;

    // 内容区域
    public RelativeLayout contentLayout;
    // 标题和摘要
    public TextView titleView;
    public TextView summaryView;
    public ParentClickHorizontalScrollView scrollView;
    public SimpleDraweeView iconView;
    public ViewGroup closeIcon;
    public TextView adDecView;

    // 计时器相关
    public MarqueeHandler handler;
    /**
     * Seconds left before the close button appears; set by bindStyle and decremented by onTick.
     */
    public int closeCountdown;
    // 跑马灯一轮时长，单位：秒
    public int rollTime = 2;
    // 内容区伸缩动画时长，单位：毫秒
    public int animDuration = 1200;
    public boolean hasAdShown;

    // 数据
    public BaikeHotPullBean adBean;
    // 监听广告结果状态
    public MarqueeEventListener eventListener;

    // 缓存展开宽度，用于缩放动画
    public int expandedWidth;

    public RecommendMarqueeView(Context context) {
        super(context);
    }

    public RecommendMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEventListener(MarqueeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Needs the inflated layout holding these ids. When the bean has no icon URL the view is never
     * styled or shown and the listener gets no callback.
     */
    public void bind(BaikeHotPullBean ad) {
        this.adBean = ad;
        scrollView = findViewById(R.id.sc_content);
        summaryView = findViewById(R.id.tv_content);
        adDecView = findViewById(R.id.mgmi_ad_dec);
        titleView = findViewById(R.id.tv_introduce);
        iconView = findViewById(R.id.iv_icon);
        closeIcon = findViewById(R.id.mgmi_id_close_icon);
        contentLayout = findViewById(R.id.rl_content);
        scrollView.setParentView(this);
        // Close starts hidden and only appears after rendering or when the countdown ends.
        hideClose();
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onCloseClick();
                }
                // The listener hears about the click before the view is removed without animation.
                dismiss(false);
            }
        });
        bindAdFlag(ad, adDecView);

        if (ad != null && ad.skinAd != null && ad.skinAd.icon != null
                            && !TextUtils.isEmpty(ad.skinAd.icon.url)) {

            final String iconUrl = ad.skinAd.icon.url;
            Uri uri = Uri.parse(iconUrl);
            ImageLoader.loadUri(iconView, uri,
                                ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_SOURCE).setPlaceholder(0).build(),
                                new BaseCallback() {
                @Override
                public void onSuccess() {
                    if (eventListener != null) {
                        eventListener.onSuccess2();
                    }
                }
                @Override
                public void onError() {
                    dismiss(false);
                    if (eventListener != null) {
                        // A failed icon load removes the view and reports error code 301006 with
                        // the failing URL.
                        eventListener.onError4(String.valueOf(301006), iconUrl);
                    }
                }
            });

            // Content stays hidden until the animation chain reveals it; bindStyle must run before
            // show so rollTime and closeCountdown are set when the animations and countdown read
            // them.
            hideScroll();
            bindStyle();
            show(true);
        }
    }

    /**
     * Null bean or label view leaves the label untouched. showAdflag of 1 shows the label with the
     * advertiser name when present, or the generic ad text; any other value hides it.
     */
    public void bindAdFlag(BaikeHotPullBean adBean, TextView adDecTv) {
        if (adBean != null && adDecTv != null) {
            if (adBean.skinAd != null && adBean.skinAd.showAdflag == 1) {
                ViewUtils3.setVisibilitySafe(adDecTv, VISIBLE);
                if(!TextUtils.isEmpty(adBean.skinAd.advertiser)){
                    adDecTv.setText(getContext().getResources().
                                            getString(R.string.mgmi_adform_dsc, adBean.skinAd.advertiser));
                } else {
                    adDecTv.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                }
            } else {
                ViewUtils3.setVisibilitySafe(adDecTv, View.GONE);
            }
        }
    }

    /**
     * Only stores the target; nothing is added until show. Returns this for chaining.
     */
    public RecommendMarqueeView attachTo(ViewGroup parent, ViewGroup.MarginLayoutParams params) {
        this.container = parent;
        this.marginParams = params;
        return this;
    }

    /**
     * Removing before adding keeps repeated calls from adding the view twice. isShowing is set
     * even if no bean exists, and on a first show with false the view is attached but stays
     * unrendered.
     */
    public void show(boolean show) {
        ViewUtils3.removeChildView(container, this);
        ViewUtils3.addViewWithParams(container, this, marginParams);
        isShowing = true;

        if (adBean == null) return;
        if (adBean.hasRender) {
            updateCloseVisibility();

            showAll();

            startMarquee();
            return;
        }

        if (show) {
            renderAndShow();
        }
    }

    public void dismiss(boolean animate) {
        dismissWithCallback(animate, null);
    }

    /**
     * The endless marquee animator is cancelled first on both paths. The direct path drops pending
     * ticks and posts the removal, running the callback only after the view is detached.
     */
    public void dismissWithCallback(boolean animate, final Callback2 callback) {
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
        }
        if (animate) {
            animateDismiss(callback);
        } else {
            if (handler != null) {
                handler.removeMessages(MSG_ROLL);
            }
            ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        isShowing = false;
                        ViewUtils3.removeChildView(container, RecommendMarqueeView.this);
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
        }
    }

    private void renderAndShow() {
        // The countdown is scheduled only when showClose is 1, with its first tick one second
        // later.
        if (adBean != null && adBean.skinAd.showClose == 1) {
            if (handler == null) {
                handler = new MarqueeHandler(this);
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_ROLL, 1000);
            }
        }

        playIconEnterAnimation();
        if (adBean != null) {
            // hasRender is marked when the entrance starts, so a later show skips straight to the
            // marquee even if the entrance never finished.
            adBean.hasRender = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported as consumed, so the parent does not pass it on to views beneath
        // this strip.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Reflects isShowing, which show sets before any rendering happens.
     */
    public boolean isRendered() {
        return isShowing;
    }

    /**
     * Example: with closeCountdown 5, ticks leave 4, 3, 2 and 1 and reschedule; the fifth tick
     * leaves 0, shows the close button and stops, about five seconds after rendering. A start
     * value of 0 shows it after one second.
     */
    public void onTick() {
        closeCountdown--;
        if (closeCountdown > 0) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_ROLL, 1000);
            }
        } else {
            updateCloseVisibility();
            if (handler != null) {
                handler.removeMessages(MSG_ROLL);
            }
        }
    }

    public int scrollWidth;
    public int scrollOffset = 0;
    private ObjectAnimator marqueeAnimator;

    private void updateCloseVisibility() {
        if (adBean != null && adBean.skinAd.showClose == 1) {
            ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(closeIcon, View.GONE);
        }
    }

    private void hideClose() {
        ViewUtils3.setVisibilitySafe(closeIcon, View.GONE);
    }

    /**
     * Icon, scroll area and content become visible while the summary text stays invisible, so the
     * content can expand empty before the marquee starts.
     */
    private void hideSummary() {
        ViewUtils3.setVisibilitySafe(iconView, VISIBLE);
        ViewUtils3.setVisibilitySafe(scrollView, VISIBLE);
        ViewUtils3.setVisibilitySafe(contentLayout, VISIBLE);
        ViewUtils3.setVisibilitySafe(summaryView, INVISIBLE);
    }

    /**
     * Only the icon is visible; the rest waits for the animation chain.
     */
    private void hideScroll() {
        ViewUtils3.setVisibilitySafe(iconView, VISIBLE);
        ViewUtils3.setVisibilitySafe(scrollView, INVISIBLE);
        ViewUtils3.setVisibilitySafe(contentLayout, INVISIBLE);
        ViewUtils3.setVisibilitySafe(summaryView, INVISIBLE);
    }

    private void showAll() {
        ViewUtils3.setVisibilitySafe(iconView, VISIBLE);
        ViewUtils3.setVisibilitySafe(scrollView, VISIBLE);
        ViewUtils3.setVisibilitySafe(contentLayout, VISIBLE);
        ViewUtils3.setVisibilitySafe(summaryView, VISIBLE);
    }

    /**
     * rollTime falls back to 5 when skinAd is null or reading roll_time throws, such as a null
     * textStyle. A negative closeTime becomes 5. Colours apply only when textStyle exists.
     */
    private void bindStyle() {
        if (adBean == null) return;
        int rollValue;
        try {
            if (adBean.skinAd != null) {
                rollValue = adBean.skinAd.textStyle.roll_time;
            } else {
                rollValue = 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
            rollValue = 5;
        }
        rollTime = rollValue;

        closeCountdown = adBean.skinAd.closeTime;
        if (closeCountdown < 0) closeCountdown = 5;
        boolean hasStyle = adBean.skinAd.textStyle != null;

        if (titleView != null) {
            titleView.setText(adBean.content.title);
        }
        if (titleView != null && hasStyle) {
            titleView.setTextColor(StringUtils.parseColor(adBean.skinAd.textStyle.titleColor));
            // The title background is assumed to be a GradientDrawable and its colour is changed
            // in place.
            GradientDrawable drawable1 = (GradientDrawable)titleView.getBackground();
            if (drawable1 != null) {
                drawable1.setColor(StringUtils.parseColor(adBean.skinAd.textStyle.titleBgcolor));
                titleView.setBackground(drawable1);
            }
        }
        if (summaryView != null) {
            summaryView.setText(adBean.content.summary);
            if (hasStyle) {
                summaryView.setTextColor(StringUtils.parseColor(adBean.skinAd.textStyle.descColor));
            }
        }
        if (contentLayout != null && hasStyle) {
            contentLayout.setBackgroundColor(StringUtils.parseColor(adBean.skinAd.textStyle.descBgcolor));
        }
    }

    /**
     * With no icon everything is shown at once and neither the expansion nor the marquee starts.
     * Otherwise the end of the enter animation starts the content expansion.
     */
    private void playIconEnterAnimation() {
        if (iconView == null) {
            showAll();
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.middle_marquee_scale_enter);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideSummary();
                startScroll();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iconView.startAnimation(anim);
    }

    /**
     * Scrolls the summary from the right edge of the scroll area on an endless linear loop of
     * rollTime seconds. Example: width 600, left 40, text 300 px gives 300 ≤ 560, so the text
     * slides from 600 to 0; text 900 px gives an end of -900, so it slides fully out to the left.
     * rollTime 5 makes each pass 5000 ms. Empty text starts nothing.
     */
    private void startMarquee() {
        if (summaryView == null || scrollView == null) {
            hideSummary();
            return;
        }

        // 1. 文字宽度
        float textWidth = summaryView.getPaint().measureText(summaryView.getText().toString());
        if (textWidth <= 0) {
            return;
        }

        scrollWidth = scrollView.getWidth();
        int leftPadding = scrollView.getLeft();

        // 2. 文字总宽 ≤ 可视区域时不给位移，直接停住
        if (textWidth <= scrollWidth - leftPadding) {
            scrollOffset = 0;
        } else {
            // 视区宽度作为起点，-textWidth 作为终点
            scrollOffset = (int)-textWidth;
        }

        // 3. 只需 startX = scrollWidth，endX = scrollOffset 就行，不要减 textWidth！！
        ObjectAnimator animator = ObjectAnimator.ofFloat(summaryView, "translationX",
                scrollWidth,   // 起点（整数像素）
                scrollOffset); // 终点（整数像素）
        animator.setDuration(rollTime * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // Cancelling the previous animator keeps only one marquee running after repeated shows.
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
        }
        marqueeAnimator = animator;
        animator.start();
    }


    /**
     * Grows the content width from 0 to its laid-out width over animDuration; with a width of 400
     * and fraction 0.5 the width is 200. The end shows all views and starts the marquee. A missing
     * content layout just shows everything.
     */
    private void startScroll() {
        if (contentLayout == null) {
            showAll();
            return;
        }
        // 记住展开后的宽度
        expandedWidth = contentLayout.getWidth();

        final ViewGroup.LayoutParams params = contentLayout.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                params.width = (int)(expandedWidth * fraction);
                contentLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showAll();
                startMarquee();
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

    // 内容区收起、图标缩出后移除
    public void animateDismiss(final Callback2 callback) {

        // Missing views, content not shown in the window, or a view not showing all skip the
        // animation and remove the view directly.
        if (contentLayout == null || iconView == null || !ViewUtils3.isShownInWindow(contentLayout)) {
            ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        isShowing = false;
                        ViewUtils3.removeChildView(container, RecommendMarqueeView.this);
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
            return;
        }

        if (!isShowing) {
            ThreadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        isShowing = false;
                        ViewUtils3.removeChildView(container, RecommendMarqueeView.this);
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
            return;
        }

        // The same params object is resized on each frame, shrinking the width from expandedWidth
        // to 0.
        final ViewGroup.LayoutParams params = contentLayout.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                params.width = (int)(expandedWidth * fraction);
                contentLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayout.setVisibility(View.GONE);
                // Restoring the full width in the params after hiding keeps the collapsed 0 width
                // from being left behind for a later show.
                params.width = expandedWidth;
                contentLayout.setLayoutParams(params);
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.middle_marquee_scale_out);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The final non-animated dismiss also clears pending countdown ticks and
                        // runs the callback after removal.
                        dismissWithCallback(false, callback);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                iconView.startAnimation(anim);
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
}
