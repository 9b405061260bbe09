/*
 * Shows an ad in a corner as an icon plus a content strip that grows from width 0 to its natural
 * width, then shrinks again after a countdown. bindAd finds the child views and fills text,
 * background and images from the VASTFloatAd. When LiveConfig reports skipped, bindAd calls
 * checkAndShow, which weighs stored per-ad counters and passes its decision to setVisible.
 * setVisible re-adds the view using the group and params saved by createCornerView, so that call
 * must come first. When an expansion ends, counters are bumped and a TickHandler ticks once a
 * second until remainingTicks runs out and the strip collapses.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import display.PixelUtils;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ad.bidding.LiveConfig;
import app.image.callback.BaseCallback;
import app.resource.ResourceIds;
import app.util6.PreferenceStore;
import app.util6.TimeUtils;
import util.ViewUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class InnerAICornerFixView extends ContainerLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, CornerSchemeView<VASTFloatAd>, OnTransformListener {
    public static final int FLING_DISTANCE = 20;
    public static final int FLING_VELOCITY = 200;
    /**
     * The `what` value 17 used by expandContent, TickHandler, onTick and showAndStartCountdown.
     */
    public static final int MSG_TICK = 17;
    /**
     * When true, onTouch swallows every event and onDown marks the view non-clickable. When false,
     * setTransformEnabled installs a tap listener that forwards tap coordinates.
     */
    public boolean gestureEnabled;
    public OnTransformListener.TransformCallback schemeCallback;
    public TickHandler tickHandler;
    public GestureDetector gestureDetector = new GestureDetector(this);
    public boolean shown = false;
    public ViewGroup.MarginLayoutParams parentParams;
    public ViewGroup parentGroup;
    public BubbleView.BubbleViewEventAdapter eventListener;
    public VASTFloatAd ad;
    public SimpleDraweeView iconView;
    public SimpleDraweeView innerIconView;
    public TextView titleView;
    public LinearLayout contentArea;
    public RelativeLayout innerRoot;
    /**
     * Seconds left before the strip collapses. resetTickCount sets it and onTick decrements it.
     */
    public int remainingTicks;
    /**
     * Target width for the expand animation and start width for the collapse animation; each
     * update multiplies it by the animated fraction.
     */
    public int contentWidth;
    public TextView adLogView;

    public InnerAICornerFixView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public InnerAICornerFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public InnerAICornerFixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Joins mid and cid with an underscore, or gives an empty string with no ad. It is the key
     * suffix for the "days" counter, which is therefore per ad.
     */
    private String getCMid() {
        return this.ad != null ? this.ad.getMid() + "_" + this.ad.getCid() : "";
    }

    /**
     * Adds six date digits to the getCMid value, so the "count" key changes each day. If
     * formatting throws, the key loses the date and the count stops resetting daily.
     */
    private String getSpid() {
        try {
            return getCMid() + TimeUtils.formatCurrentTime(new SimpleDateFormat("yyMMdd", Locale.CHINA));
        } catch (Throwable th) {
            return getCMid();
        }
    }

    /**
     * Number of days the strip may expand for this ad; 1 when the ad or its inner feed is absent.
     */
    private int getShowDay() {
        if (this.ad == null || this.ad.getInnerFeed() == null) {
            return 1;
        }
        return this.ad.getInnerFeed().expandDay;
    }

    /**
     * Number of expansions allowed per day; 1 when the ad or its inner feed is absent.
     */
    private int getShowPreDayCount() {
        if (this.ad == null || this.ad.getInnerFeed() == null) {
            return 1;
        }
        return this.ad.getInnerFeed().expandCount;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void release() {
    }

    /**
     * Returns true in both branches, so the GestureDetector keeps tracking the gesture and can
     * later call onFling.
     */
    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent arg0) {
        if (this.gestureEnabled) {
            setClickable(false);
            return true;
        }
        setClickable(true);
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v2, float v3) {
        // A fast rightward fling reports sentinel coordinates to the callback.
        if (e2.getX() - e1.getX() > 20.0f && Math.abs(v2) > 200.0f && this.schemeCallback != null) {
            // Returns false whether or not the callback fired, so the fling is never reported as
            // consumed.
            this.schemeCallback.applyMatrix(-999.0f, -999.0f, -999.0f, -999.0f, -999.0f, -999.0f);
            return false;
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent arg0) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public void onShowPress(MotionEvent arg0) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // With gestures on, the event is consumed here, so the view's own click handling never
        // runs.
        if (this.gestureEnabled) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public BubbleView setAnimations(Animation showAnim, Animation hideAnim) {
        return this;
    }

    /**
     * Saves the host group and layout params; setVisible needs both to attach this view.
     */
    @Override
    public CornerSchemeView createCornerView(ViewGroup group, ViewGroup.MarginLayoutParams params) {
        this.parentGroup = group;
        this.parentParams = params;
        return this;
    }

    /**
     * Ignores its argument, marks the view not showing and tells the listener it closed. Image
     * load failures call it too.
     */
    @Override
    public void setLoading(boolean result) {
        this.shown = false;
        if (this.eventListener != null) {
            this.eventListener.onClose();
        }
    }

    /**
     * Runs only while the title is shown in a window. A repeat call drops pending ticks and clears
     * the strip's animation, so the countdown starts over instead of doubling up.
     */
    public final void expandContent() {
        if (!ViewUtils.isShownInWindow(this.titleView)) {
            return;
        }
        resetTickCount();
        if (this.tickHandler == null) {
            this.tickHandler = new TickHandler(this);
        } else {
            this.tickHandler.removeMessages(17);
            try {
                if (this.contentArea != null) {
                    this.contentArea.clearAnimation();
                }
            } catch (Throwable th) {
            }
        }
        if (this.contentArea != null) {
            // UNSPECIFIED lets the content area report its natural width. That width is
            // the target of the 350 ms width animation from 0.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            this.contentArea.measure(w, h);
            this.contentWidth = this.contentArea.getMeasuredWidth();
            // If the params are null, nothing animates and the ad is not marked as rendered.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.contentArea.getLayoutParams();
            if (params != null) {
                ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(350L);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                    public void onAnimationUpdate(ValueAnimator value) {
                        // Example: contentWidth 300 at animated value 0.5 gives params.width 150;
                        // the linear interpolator makes this grow evenly over the 350 ms.
                        params.width = (int) (InnerAICornerFixView.this.contentWidth * ((Float) value.getAnimatedValue()).floatValue());
                        InnerAICornerFixView.this.contentArea.setLayoutParams(params);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationEnd(Animator animator) {
                        // The per-day count always goes up by one. The day counter goes up only
                        // when the day's count was still 0, so it counts distinct days with at
                        // least one expansion.
                        int v = PreferenceStore.getInt(InnerAICornerFixView.this.getContext(), "count" + InnerAICornerFixView.this.getSpid(), 0);
                        PreferenceStore.putInt(InnerAICornerFixView.this.getContext(), "count" + InnerAICornerFixView.this.getSpid(), v + 1);
                        if (v <= 0) {
                            int d = PreferenceStore.getInt(InnerAICornerFixView.this.getContext(), "days" + InnerAICornerFixView.this.getCMid(), 0);
                            PreferenceStore.putInt(InnerAICornerFixView.this.getContext(), "days" + InnerAICornerFixView.this.getCMid(), d + 1);
                        }
                        // Only after the strip is fully open does the countdown start, so the
                        // visible time is the tick count after the 350 ms growth.
                        InnerAICornerFixView.this.showAndStartCountdown();
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // Made visible before the animation starts, so the growth from width 0 can be
                // seen.
                ViewUtils.setVisibilitySafe(this.contentArea, View.VISIBLE);
                anim.start();
                if (this.ad != null) {
                    // Marks an expansion in progress; while this is set, setVisible hides the
                    // strip rather than expanding it again.
                    this.ad.setHasRender(true);
                }
            }
        }
    }

    /**
     * Starts from the current measured width and shrinks to 0 over 350 ms. With no interpolator
     * set, the ValueAnimator default easing is used.
     */
    public final void collapseContent() {
        if (this.contentArea != null) {
            this.contentWidth = this.contentArea.getMeasuredWidth();
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.contentArea.getLayoutParams();
            if (params != null) {
                ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
                anim.setDuration(350L);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                    public void onAnimationUpdate(ValueAnimator value) {
                        params.width = (int) (InnerAICornerFixView.this.contentWidth * ((Float) value.getAnimatedValue()).floatValue());
                        InnerAICornerFixView.this.contentArea.setLayoutParams(params);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationEnd(Animator animation) {
                        // On a normal end the strip becomes GONE; a cancel only clears the render
                        // flag and leaves the strip as it is.
                        InnerAICornerFixView.this.hideContentArea();
                        if (InnerAICornerFixView.this.ad != null) {
                            InnerAICornerFixView.this.ad.setHasRender(false);
                        }
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationCancel(Animator animation) {
                        if (InnerAICornerFixView.this.ad != null) {
                            InnerAICornerFixView.this.ad.setHasRender(false);
                        }
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                anim.start();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return this.shown;
    }

    @Override
    public void setVisible(boolean should) {
        // Removing and re-adding the view makes repeated calls attach it once, using the params
        // saved by createCornerView.
        ViewUtils.removeChildView(this.parentGroup, this);
        ViewUtils.addViewWithParams(this.parentGroup, this, this.parentParams);
        this.shown = true;
        if (this.ad != null) {
            // With an ad: a render in progress or should == false hides the strip; otherwise it
            // expands. With no ad, false leaves the strip untouched.
            if (this.ad.isHasRender()) {
                hideContentArea();
                return;
            } else if (should) {
                expandContent();
                return;
            } else {
                hideContentArea();
                return;
            }
        }
        if (should) {
            expandContent();
        }
    }

    /**
     * Looks up child views by id, so it must run after the layout holding those ids is in place.
     */
    @Override
    public void bindAd(VASTFloatAd ad) {
        this.ad = ad;
        this.iconView = (SimpleDraweeView) findViewById(ResourceIds.Id.icon);
        this.innerIconView = (SimpleDraweeView) findViewById(ResourceIds.Id.icon_inner);
        this.titleView = (TextView) findViewById(ResourceIds.Id.content);
        this.contentArea = (LinearLayout) findViewById(ResourceIds.Id.contentArea);
        this.adLogView = (TextView) findViewById(ResourceIds.Id.mgmi_ad_fix_dec);
        // A null or empty title keeps whatever text the title view already has.
        String title = (ad == null || ad.getTitle() == null) ? "" : ad.getTitle();
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        if (ad != null && ad.isShowAdLog()) {
            if (this.adLogView != null) {
                this.adLogView.setVisibility(View.VISIBLE);
                // With no ad origin a fixed label is shown; otherwise the origin is put into a
                // formatted string.
                if (TextUtils.isEmpty(ad.getAdOrigin())) {
                    this.adLogView.setText(getResources().getString(ResourceIds.Strings.mgmi_template_ad));
                } else {
                    this.adLogView.setText(getContext().getResources().getString(ResourceIds.Strings.mgmi_adform_dsc, ad.getAdOrigin()));
                }
            }
        } else {
            // INVISIBLE keeps the label's space in the layout.
            ViewUtils.setVisibilitySafe(this.adLogView, View.INVISIBLE);
        }
        String pinkColorValue = "";
        String url = "";
        if (ad != null && ad.getInnerFeed() != null && !TextUtils.isEmpty(ad.getInnerFeed().bgColor)) {
            // A six-digit color gets a "99" alpha prefix.
            if (ad.getInnerFeed().bgColor.length() == 6) {
                // Example: a six-character value "336699" becomes "99336699", an eight-digit ARGB
                // string; other lengths are passed to parseColor unchanged.
                pinkColorValue = "99" + ad.getInnerFeed().bgColor;
            } else {
                pinkColorValue = ad.getInnerFeed().bgColor;
            }
            if (this.contentArea != null) {
                // The 14 dp radius rounds only the right-hand corners (see
                // createCornerBackground).
                this.contentArea.setBackground(createCornerBackground(PixelUtils.dpToPx(14.0f), StringUtils.parseColor(pinkColorValue)));
            }
        }
        // True only when the inner feed has a bgImg. Then iconView loads bgImg and innerIconView
        // loads the static resource. Otherwise iconView loads the static resource and
        // innerIconView is left alone.
        boolean shouldUseInner = (ad == null || ad.getInnerFeed() == null || TextUtils.isEmpty(ad.getInnerFeed().bgImg)) ? false : true;
        String outImage = null;
        if (shouldUseInner) {
            if (ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getUrl())) {
                outImage = ad.getCurrentStaticResource().getUrl();
            }
            url = (ad.getInnerFeed() == null || TextUtils.isEmpty(ad.getInnerFeed().bgImg)) ? null : ad.getInnerFeed().bgImg;
        } else if (ad != null && ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getUrl())) {
            url = ad.getCurrentStaticResource().getUrl();
        }
        if (this.innerIconView != null && !TextUtils.isEmpty(outImage)) {
            ViewUtils.setVisibilitySafe(this.innerIconView, View.VISIBLE);
            // A failed inner-icon load closes the view and reports state -1.
            ImageLoader.loadUri(this.innerIconView, Uri.parse(ad.getCurrentStaticResource().getUrl()), ImageRequestOptions.from(ImageLoader.DEFAULT_OPTIONS).setScaleType(0).build(), new BaseCallback() {
                @Override
                public void onError() {
                    InnerAICornerFixView.this.setLoading(false);
                    if (InnerAICornerFixView.this.eventListener != null) {
                        InnerAICornerFixView.this.eventListener.onStateChanged(-1);
                    }
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        if (this.iconView != null && !TextUtils.isEmpty(url)) {
            final boolean innerRes = shouldUseInner;
            final String finalUrl = url;
            ImageLoader.loadUri(this.iconView, Uri.parse(url), ImageRequestOptions.from(ImageLoader.DEFAULT_OPTIONS).setScaleType(0).build(), new BaseCallback() {
                @Override
                public void onError() {
                    // In inner mode, load results go to onCommand with the URL and 0 or -1, and
                    // the view stays up. In the other mode, a failure closes the view and reports
                    // state -1.
                    if (innerRes) {
                        if (InnerAICornerFixView.this.eventListener != null) {
                            InnerAICornerFixView.this.eventListener.onCommand(finalUrl, -1);
                            return;
                        }
                        return;
                    }
                    InnerAICornerFixView.this.setLoading(false);
                    if (InnerAICornerFixView.this.eventListener != null) {
                        InnerAICornerFixView.this.eventListener.onStateChanged(-1);
                    }
                }

                @Override
                public void onSuccess() {
                    if (innerRes) {
                        if (InnerAICornerFixView.this.eventListener != null) {
                            InnerAICornerFixView.this.eventListener.onCommand(finalUrl, 0);
                        }
                    }
                }
            });
        }
        // When LiveConfig is not skipped, bindAd does not check the counters itself;
        // handleResult(true) runs the check later.
        if (LiveConfig.getInstance().isSkipped()) {
            checkAndShow();
        }
    }

    /**
     * Holds the view weakly, so queued tick messages do not keep it alive; a message that arrives
     * after the view is gone is dropped.
     */
    public static class TickHandler extends Handler {
        public WeakReference<InnerAICornerFixView> viewRef;

        public TickHandler(InnerAICornerFixView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.viewRef != null && this.viewRef.get() != null) {
                InnerAICornerFixView view = this.viewRef.get();
                if (msg.what == 17) {
                    view.onTick();
                }
            }
        }
    }

    /**
     * Example with 5 ticks: showAndStartCountdown sends the first message after 1 s. Ticks bring
     * the count to 4, 3, 2 and 1, each scheduling another. The fifth tick reaches 0 and collapses
     * the strip about 5 s after it opened.
     */
    public void onTick() {
        this.remainingTicks--;
        if (this.remainingTicks > 0) {
            if (this.tickHandler != null) {
                this.tickHandler.sendEmptyMessageDelayed(17, 1000L);
            }
        } else {
            collapseContent();
            if (this.tickHandler != null) {
                this.tickHandler.removeMessages(17);
            }
        }
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter adapter) {
        this.eventListener = adapter;
    }

    @Override
    public InnerAICornerFixView getSchemeView() {
        return this;
    }

    /**
     * Defaults to 5 and takes unfoldTime when an inner feed exists; 0 becomes 5. A negative
     * unfoldTime makes the first tick collapse at once.
     */
    public final void resetTickCount() {
        this.remainingTicks = 5;
        if (this.ad != null && this.ad.getInnerFeed() != null) {
            this.remainingTicks = this.ad.getInnerFeed().unfoldTime;
        }
        if (this.remainingTicks == 0) {
            this.remainingTicks = 5;
        }
    }

    @Override
    public void setTransformEnabled(boolean enabled, OnTransformListener.TransformCallback callback) {
        this.schemeCallback = callback;
        this.gestureEnabled = enabled;
        // The tap listener rechecks gestureEnabled because a later call with true does not remove
        // it; it just stops forwarding.
        if (!enabled) {
            setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override // com.renvivel.viewgroup.dynamicview.ContainerLayout.TapClickListener
                public void onTap(View view, float downX, float downY, float upX, float upY, float w, float h) {
                    if (!gestureEnabled && callback != null) {
                        callback.applyMatrix(downX, downY, upX, upY, w, h);
                    }
                }
            });
        }
    }

    public final void hideContentArea() {
        ViewUtils.setVisibilitySafe(this.contentArea, View.GONE);
    }

    /**
     * Clears the render flag that expandContent set, then schedules the first tick. Ticks run only
     * if a handler exists and the strip is shown in a window, so without them the strip stays
     * open.
     */
    public final void showAndStartCountdown() {
        if (this.ad != null) {
            this.ad.setHasRender(false);
        }
        ViewUtils.setVisibilitySafe(this.contentArea, View.VISIBLE);
        if (this.tickHandler != null && ViewUtils.isShownInWindow(this.contentArea)) {
            this.tickHandler.sendEmptyMessageDelayed(17, 1000L);
        }
    }

    public GradientDrawable createCornerBackground(float radius, int color) {
        // The pairs run top-left, top-right, bottom-right, bottom-left, so only the right-hand
        // corners are rounded.
        float[] radii = {0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    // Expands the content only while the stored day and per-day counters stay within the ad's limits.
    public final void checkAndShow() {
        int count = PreferenceStore.getInt(getContext(), "count" + getSpid(), 0);
        int day = PreferenceStore.getInt(getContext(), "days" + getCMid(), 0);
        boolean shouldShow = true;
        // Example with expandDay 3 and expandCount 2. On days 1 or 2 with count 0 or 1, it shows.
        // On day 3 with count 0, it hides, since a new day would be the fourth. On day 3 with
        // count 1, it shows once more. Any day value above 3 hides; expandDay 0 always hides.
        if (getShowDay() == 0) {
            shouldShow = false;
        } else if (day > getShowDay()) {
            shouldShow = false;
        } else if (day == getShowDay()) {
            shouldShow = count != 0 && count < getShowPreDayCount();
        } else {
            shouldShow = count < getShowPreDayCount();
        }
        setVisible(shouldShow);
    }

    /**
     * On true, tells the listener via onDismiss and then runs the counter check; false does
     * nothing.
     */
    public void handleResult(boolean result) {
        if (result) {
            if (this.eventListener != null) {
                this.eventListener.onDismiss();
            }
            checkAndShow();
        }
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event goes to the GestureDetector before the children. Returning true keeps the
        // whole gesture coming to this view whether or not a child handled it.
        this.gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
