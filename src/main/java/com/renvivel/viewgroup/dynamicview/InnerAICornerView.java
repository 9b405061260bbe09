/*
 * Shows a floating corner ad whose text strip slides open and later closes on a countdown. bindAd
 * finds the child views, loads the icon, fills the text from the inner video title and the star
 * list, and attaches the view to the parent passed to createCornerView. From a scroll, an ad not
 * yet rendered runs expandContent: the text widens over 350 ms, showCorners reveals the corners
 * and starts one-second CountdownHandler ticks, and at zero collapseContent narrows the text and
 * hides them. setLoading tears the view down. Touches go through a GestureDetector that forwards
 * rightward flings, and taps when transforms are disabled, to the transform callback.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.util.ThreadManager;
import com.teltenix.model.StarsBean;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import app.image.callback.BaseCallback;
import ad.reporter.AdEventReporter;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class InnerAICornerView extends ContainerLayout implements GestureDetector.OnGestureListener, View.OnTouchListener, OnTransformListener, CornerSchemeView<VASTFloatAd> {
    public static final int MSG_COUNTDOWN = 0x11;
    public static final int FLING_DISTANCE_THRESHOLD = 20;
    public static final int FLING_VELOCITY_THRESHOLD = 200;
    /**
     * Delivers the one-second countdown ticks; holding the view through a WeakReference means a
     * pending delayed message does not keep a detached view alive, and a tick arriving after the
     * view is collected is dropped.
     */
    public static class CountdownHandler extends Handler {
        public WeakReference<InnerAICornerView> viewRef;

        public CountdownHandler(InnerAICornerView view) {
            viewRef = new WeakReference<>(view);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            InnerAICornerView view = viewRef.get();
            if (msg.what == MSG_COUNTDOWN) {
                view.onCountdownTick();
            }
        }
    }

    public InnerAICornerView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public InnerAICornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public InnerAICornerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }
    /**
     * Layout params and parent recorded by createCornerView; setVisible re-adds the view to
     * parentGroup with these params and setLoading removes it, so createCornerView must run before
     * either.
     */
    public ViewGroup.MarginLayoutParams parentParams;
    public ViewGroup parentGroup;
    /**
     * Receives close, error-state and load callbacks; every use checks it for null, so leaving it
     * unset just silences them.
     */
    public BubbleViewEventAdapter eventListener;
    /**
     * Set by setVisible and cleared by setLoading; isShowing reports it.
     */
    public boolean shown = false;
    public SimpleDraweeView iconView;
    public TextView topCornerText;
    public TextView contentText;
    public ImageView leftCorner, rightCorner,closeIcon;
    public RelativeLayout contentArea;
    public VASTFloatAd floatAd;
    public TransformCallback tapListener;
    /**
     * True once setTransformEnabled(true) was called; then onTouch consumes touches, onDown makes
     * the view non-clickable, and the tap listener stops forwarding.
     */
    public boolean interactive;
    public GestureDetector gestureDetector = new GestureDetector(this);
    /**
     * Unconstrained width of contentText, the full width that the expand and collapse animations
     * scale between.
     */
    public int contentWidth;
    /**
     * Seconds left before the expanded text collapses; set by computeCountdown and decremented by
     * onCountdownTick.
     */
    public int countdown;
    public CountdownHandler handler;
    public List<StarsBean> stars;
    public AdEventReporter helper = new AdEventReporter(getContext());

    /**
     * Used when the ad has already rendered once and at the end of a collapse; the content text is
     * hidden along with the corner parts.
     */
    private void hideCorners() {
        ViewUtils3.setVisibilitySafe(topCornerText, GONE);
        ViewUtils3.setVisibilitySafe(contentText, GONE);
        ViewUtils3.setVisibilitySafe(leftCorner, GONE);
        ViewUtils3.setVisibilitySafe(rightCorner, GONE);
    }


    private void expandContent() {
        // Nothing expands, and no countdown starts, while the text is not shown in a window.
        if (!ViewUtils3.isShownInWindow(contentText)) {
            return;
        }

        computeCountdown();

        // The handler is created lazily here, so showCorners and onCountdownTick only schedule
        // ticks once an expansion has begun.
        if (handler == null) {
            handler = new CountdownHandler(this);
        }

        if (contentText != null) {
            // Measuring with UNSPECIFIED specs gives the text's natural width, unbounded by the
            // current layout params, whose width is 0 after a finished collapse.
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentText.measure(w, h);
            contentWidth = contentText.getMeasuredWidth();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            if (params != null) {
                // Each frame sets params.width to fraction × contentWidth, so 0.5 of 300 px gives
                // 150; at the end finishExpand shows the corners and starts the countdown.
                ValueAnimator valueAni = ValueAnimator.ofFloat(0f, 1f);
                valueAni.setDuration(350);
                valueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        int w = (int) (value * getContentWidth(InnerAICornerView.this));
                        params.width = w;
                        getContentText(InnerAICornerView.this).setLayoutParams(params);
                    }
                });
                valueAni.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishExpand(InnerAICornerView.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAni.start();

            }
        }
    }

    private void collapseContent() {
        // Uses the width from the last measure pass rather than remeasuring, then animates from
        // full width down to 0 over 350 ms before finishCollapse hides the text and corners.
        if (contentText != null) {
            contentWidth = contentText.getMeasuredWidth();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            if (params != null) {
                ValueAnimator valueAni = ValueAnimator.ofFloat(1f, 0f);
                valueAni.setDuration(350);
                valueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        int w = (int) (value * getContentWidth(InnerAICornerView.this));
                        params.width = w;
                        getContentText(InnerAICornerView.this).setLayoutParams(params);
                    }
                });
                valueAni.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishCollapse(InnerAICornerView.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAni.start();

            }
        }
    }

    /**
     * The default is 5, replaced by the inner feed's unfoldTime when present, then raised to at
     * least 6: unfoldTime 3 and the default both give 6, while 10 stays 10.
     */
    private void computeCountdown() {
        countdown = 5;
        if (floatAd != null && floatAd.getInnerFeed() != null) {
            countdown = floatAd.getInnerFeed().unfoldTime;
        }
        countdown = countdown <= 6 ? 6 : countdown;
    }

    /**
     * These static accessors give the anonymous animator listeners access to this view's fields
     * through InnerAICornerView.this.
     */
    public static int getContentWidth(InnerAICornerView v) {
        return v.contentWidth;
    }

    public static TextView getContentText(InnerAICornerView v) {
        return v.contentText;
    }

    public static void finishExpand(InnerAICornerView v) {
        v.showCorners();
    }

    public static void finishCollapse(InnerAICornerView v) {
        v.hideCorners();
    }


    /**
     * Marking the ad rendered makes later setVisible calls hide the corners instead of expanding
     * again. The first tick is queued only when the handler exists and contentArea is in a window;
     * otherwise the text stays expanded.
     */
    private void showCorners() {
        if (floatAd != null) {
            floatAd.setHasRender(true); // 角标只会展开显示一次
        }
        ViewUtils3.setVisibilitySafe(topCornerText, VISIBLE);
        ViewUtils3.setVisibilitySafe(contentText, VISIBLE);
        ViewUtils3.setVisibilitySafe(leftCorner, VISIBLE);
        ViewUtils3.setVisibilitySafe(rightCorner, VISIBLE);
        if (handler != null && ViewUtils3.isShownInWindow(contentArea)) {
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    /**
     * Expects closeIcon and contentText in the layout, since neither is null-checked, and needs
     * setStars called beforehand because the text is built from stars here. An icon load error
     * tears the view down through setLoading and reports state -1, while success calls onDismiss.
     * The final setVisible(true) attaches the view and, for an unrendered ad, starts the
     * expansion.
     */
    @Override
    public void bindAd(VASTFloatAd model) {
        this.floatAd = model;
        iconView = (SimpleDraweeView) findViewById(ResourceIds.Id.icon);
        topCornerText = (TextView) findViewById(ResourceIds.Id.tv_conner_top);
        contentText = (TextView) findViewById(ResourceIds.Id.content);
        leftCorner = (ImageView) findViewById(ResourceIds.Id.conner_left);
        rightCorner = (ImageView) findViewById(ResourceIds.Id.conner_right);
        closeIcon = (ImageView) findViewById(ResourceIds.Id.mgmi_id_close_icon);
        contentArea = (RelativeLayout) findViewById(ResourceIds.Id.contentArea);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClose();
                }
            }
        });
        if (model.getCurrentStaticResource() != null && (!TextUtils.isEmpty(model.getCurrentStaticResource().getUrl()))) {
            ImageLoader.loadUri(iconView, Uri.parse(model.getCurrentStaticResource().getUrl()), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withFillColor(0).setPlaceholder(ResourceIds.Drawable.inner_corner_left).build(), new BaseCallback() {
                @Override
                public void onError() {
                    setLoading(false);
                    if (eventListener != null) {
                        eventListener.onStateChanged(-1);
                    }
                }

                @Override
                public void onSuccess() {
                    if (eventListener != null) {
                        eventListener.onDismiss();
                    }
                }
            });
        }
        // Falls back to an empty name when the inner video or its title is missing.
        String name = "";
        if(model.getInnerVideo()!= null && !TextUtils.isEmpty(model.getInnerVideo().getTitle())){
            name = model.getInnerVideo().getTitle();
        }
        // The localized format takes the title as its first argument and the star text as its
        // second.
        contentText.setText(String.format(getContext().getResources().getString(ResourceIds.Strings.mgmi_rec),name,buildStarsText(stars)));
        setVisible(true);
    }


    /**
     * Joins the names of beans that have info with "、" and appends "等" when more than three were
     * counted, so A, B, C, D gives "A、B、C、D等" and A, B gives "A、B". With no usable beans
     * lastIndexOf returns -1, substring throws, the catch swallows it and "" is returned; a null
     * list also yields "".
     */
    public final String buildStarsText(List<StarsBean> beans) {
        String starTxt = "";
        try {
            StringBuilder builder = new StringBuilder();
            if (beans != null) {
                int i = 0;
                Iterator iterator = beans.iterator();

                while (iterator.hasNext()) {
                    StarsBean bean = (StarsBean) iterator.next();
                    if (bean != null && bean.getInfo() != null) {
                        ++i;
                        builder.append(bean.getInfo().getName() + "、");
                        new StringBuilder().append(bean.getId()).append("-");
                    }
                }

                // Cutting at the last separator removes the one appended after the final name.
                starTxt = builder.substring(0, builder.toString().lastIndexOf("、"));
                if (i > 3) {
                    starTxt = starTxt + "等";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return starTxt;
    }


    @Override
    public void release() {
    }


    /**
     * With countdown 6, the first tick queued by showCorners leaves 5 and reschedules; the sixth
     * tick reaches 0, about six seconds after expansion, collapses the text and clears any queued
     * tick.
     */
    public void onCountdownTick() {
        --countdown;
        if (countdown > 0) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        } else {
            collapseContent();
            if (handler != null) {
                handler.removeMessages(MSG_COUNTDOWN);
            }
        }
    }

    public final void refreshStars(List<StarsBean> list) {
    }

    /**
     * When disabled, installs a tap listener that forwards the three coordinate pairs to the
     * callback; because it reads the interactive field at tap time, a later enable stops
     * forwarding without removing the listener.
     */
    @Override
    public void setTransformEnabled(boolean enable, TransformCallback callback) {
        this.tapListener = callback;
        this.interactive = enable;
        if (!enable) {
            setTapclickListener(new TapClickListener() {
                @Override
                public void onTap(View v, float x1, float y1, float x2, float y2, float x3, float y3) {
                    if (!interactive && callback != null) {
                        callback.applyMatrix(x1, y1, x2, y2, x3, y3);
                    }
                }
            });
        }
    }

    @Override
    public void dismiss() {
    }

    /**
     * Marks the view hidden, notifies onClose, drops pending countdown ticks, and posts the
     * removal from parentGroup as a Runnable through ThreadManager.
     */
    @Override
    public void setLoading(boolean loading) {
        shown = false;
        if (eventListener != null) {
            eventListener.onClose();
        }
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
        }
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils3.removeChildView(parentGroup, InnerAICornerView.this);
            }
        });

    }

    /**
     * Every event goes to the gesture detector before normal dispatch, and returning true claims
     * the whole gesture for this view whatever the children returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);

        super.dispatchTouchEvent(ev);

        return true;
    }


    @Override
    public CornerSchemeView createCornerView(ViewGroup parent, ViewGroup.MarginLayoutParams layoutParams) {
        this.parentGroup = parent;
        this.parentParams = layoutParams;
        return this;
    }

    @Override
    public void setEventListener(BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public BubbleView setAnimations(Animation anmIn, Animation aniOut) {
        return this;
    }

    /**
     * Removing before adding keeps repeated calls from attaching the view twice. If the ad already
     * rendered, the corners are hidden; otherwise the text expands only when fromScroll is true,
     * and a null ad follows the same fromScroll rule.
     */
    @Override
    public void setVisible(boolean fromScroll) {
        ViewUtils3.removeChildView(parentGroup, this);
        ViewUtils3.addViewWithParams(parentGroup, this, parentParams);
        shown = true;
        if (floatAd != null) {
            if (floatAd.isHasRender()) {
                hideCorners();
            } else if (fromScroll) {
                expandContent();
            }
        } else {
            if (fromScroll) {
                expandContent();
            }
        }
    }


    @Override
    public boolean isShowing() {
        return shown;
    }


    public void setStars(List<StarsBean> stars) {
        this.stars = stars;
    }


    /**
     * Clickability is set to the inverse of interactive at the start of each gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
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

    /**
     * A fling moving more than 20 px to the right with horizontal speed above 200 sends -999 for
     * all six coordinates to the transform callback; leftward or slower flings are ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e2.getX() - e1.getX() > FLING_DISTANCE_THRESHOLD && Math.abs(velocityX) > FLING_VELOCITY_THRESHOLD) {
            if (tapListener != null) {
                tapListener.applyMatrix(-999, -999, -999f, -999f, -999f, -999f);
            }
        }
        return false;
    }

    /**
     * When interactive, every touch is consumed here; otherwise the view's own onTouchEvent
     * decides.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (interactive) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public InnerAICornerView getSchemeView() {
        return this;
    }
}
