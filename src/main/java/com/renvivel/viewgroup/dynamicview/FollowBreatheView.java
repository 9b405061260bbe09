/*
 * Positions an inflated callout next to a tracked point over a video and handles its touch and
 * fling input. bindAd copies the ad's text, colour and flags into fields, then setViewOrientation
 * inflates the layout for one of four corners and measures it. moveTo turns a percentage point
 * into pixels and uses canPlaceAt to find a corner where the view fits inside the video bounds. It
 * falls back through the other corners in a fixed order and rebuilds the layout when the corner
 * changes. parentGroup and layoutParams from createCornerView must be set before anything attaches
 * or detaches the view.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.fpsdrawer.AutoFpsCommonView;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.widget.BreatheView;
import com.teltenix.model.AiFollow;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import java.util.ArrayList;
import java.util.List;

import manager.NetworkClientHolder;
import ad.reporter.ReportForwarder;
import resource.R;
import app.util6.DensityUtils;
import util.ViewUtils;

public class FollowBreatheView extends AutoFpsCommonView implements OnTouchListener, GestureDetector.OnGestureListener, OnTransformListener, CornerSchemeView<VASTFloatAd> {

    /**
     * Built with this view as its listener, so onDown and onFling below receive the gestures fed
     * to it in dispatchTouchEvent.
     */
    public GestureDetector gestureDetector = new GestureDetector(this); //创建手势监听器对象,
    /**
     * Compared with the detector's horizontal velocity, in pixels per second.
     */
    public static final int FLING_VELOCITY_THRESHOLD = 200;
    /**
     * Minimum rightward travel in pixels between the down and up events of a fling.
     */
    public static final int FLING_DISTANCE_THRESHOLD = 20;
    /**
     * The current corner, 1 to 4, as listed above canPlaceAt; it picks the layout and the
     * placement formulas.
     */
    public int orientation;
    public BreatheView breatheView;
    public TextView buyTextView;
    public TextView contentTextView;
    public ImageView closeButton;
    public MarginLayoutParams layoutParams;
    /**
     * True while transform mode is enabled; it makes the view non-clickable on touch-down and
     * stops taps from reaching the transform callback.
     */
    public boolean passThrough;
    public String backgroundColor;
    public String buyText;
    public String contentText;
    /**
     * Measured natural size of the inflated layout, refreshed on every inflate and used by
     * canPlaceAt.
     */
    public int viewHeight;
    public int viewWidth;
    public TransformCallback flingListener;
    public boolean visible;
    public BubbleViewEventAdapter eventListener;
    public ReportForwarder adTracker;
    public boolean closable;
    public boolean showAdLog;
    public TextView markView;

    public FollowBreatheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public FollowBreatheView(Context context) {
        super(context);
        // Only this constructor fetches adTracker; the other two leave it null.
        adTracker = NetworkClientHolder.getInstance().getService();
        setOnTouchListener(this);
    }

    public FollowBreatheView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOnTouchListener(this);
    }

    @Override
    public View getSchemeView() {
        return this;
    }
    @Override
    public BubbleView setAnimations(Animation in, Animation out) {
        return this;
    }



    @Override
    public void onAdShown() {
        super.onAdShown();
        // Posted rather than run directly, so the first position check runs after the current
        // message has been handled.
        post(positionCheckTask);
    }

    @Override
    public void onAdReset() {
        // Posted, so the view is detached from parentGroup and the listener is told on a later
        // pass of the UI thread, not inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.removeChildView(parentGroup, FollowBreatheView.this);
                if (listener != null) {
                    listener.onDestroyView();
                }
            }
        });
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void release() {
    }

    @Override
    public void onAdLoaded(VASTAd vastAd) {

    }

    @Override
    public void bindAd(VASTFloatAd floatAd) {
        // setVisible attaches this view to parentGroup with the stored layoutParams, so
        // createCornerView must have been called first.
        setVisible(false);
        if (floatAd == null) {
            return;
        }
        // These fields must be filled before setViewOrientation, because inflateForOrientation
        // reads the colour, texts, close flag and mark flag from them.
        AiFollow follow = floatAd.getAiFollow();
        backgroundColor = follow.getImageUrl();
        buyText = follow.getButtonText();
        contentText = follow.getText();
        showAdLog = floatAd.isShowAdLog();
        // Only a close value of exactly 1 shows the close button; any other value hides it.
        if (floatAd.getClose() == 1) {
            closable = true;
        } else {
            closable = false;
        }
        setViewOrientation(follow.getStyle());
        // origin values are percentages of the video size: with an x offset of 0, a video width of
        // 1920 and originX 25, x becomes 0 + 25 * 1920 / 100 = 480.
        if (dotController != null && dotController.currentSequence != null) {
            moveTo(getXOffset() + dotController.currentSequence.originX
                    * getVideoWidth() / 100.0F, getYOffset()
                    + dotController.currentSequence.originY * getVideoHeight()
                    / 100.0F);
        }
        if (eventListener != null) {
            eventListener.onDismiss();
        }
    }

    /**
     * Runs once each time it is posted: it repositions the view while the data is there, and
     * otherwise detaches it through onAdReset.
     */
    public Runnable positionCheckTask = new Runnable() {

        @Override
        public void run() {
            if (isReady() && dotController != null
                    && dotController.hasData()
                    && dotController.currentSequence != null) {
                updatePosition();
            } else {
                onAdReset();
            }
        }
    };

    public boolean isReady() {
        return mutual.isRendered();
    }

    /**
     * Uses the same percentage-to-pixel conversion as bindAd; any exception, such as a missing
     * sequence, is swallowed and leaves the view where it is.
     */
    public final void updatePosition() {

        try {
            float top = getYOffset();
            float left = getXOffset();
            float height = getVideoHeight();
            float width = getVideoWidth();
            moveTo(left + dotController.currentSequence.originX * width / 100, top + dotController.currentSequence.originY * height / 100);

        } catch (Exception e) {
            //做空指针异常处理
        }

    }


    /**
     * Output of canPlaceAt. It is written even when the check fails, and moveTo reads it
     * afterwards.
     */
    public float targetY = 0;
    public float targetX = 0;
    /**
     * Video bounds in this view's parent coordinates, refreshed by updateBounds and at the start
     * of moveTo.
     */
    public float minY;
    public float maxY;
    public float maxX;
    public float minX;

    // orientation: 1 left top, 2 right top, 3 left bottom, 4 right bottom
    public final boolean canPlaceAt(float x, float y, int orientation) {
        // The view's corner overlaps the anchor point by this margin, for example 24 px at 8 dp on
        // a density-3 screen. With x = 500 and viewWidth = 300, orientation 1 gives targetX = 500
        // - 300 + 24 = 224, and that fits only if 224 >= minX. Any orientation outside 1 to 4
        // returns true without touching targetX or targetY.
        float margin = DensityUtils.dip2px(getContext(), 8);
        if (orientation == 1) {
            targetX = x - viewWidth + margin;
            targetY = y - viewHeight + margin;
            if (targetX < minX || targetY < minY) {
                return false;
            }
        } else if (orientation == 2) {
            targetX = x - margin;
            targetY = y - viewHeight + margin;
            if (targetX + viewWidth > maxX || targetY < minY) {
                return false;
            }
        } else if (orientation == 4) {
            targetX = x - margin;
            targetY = y - margin;
            if (targetX + viewWidth > maxX || targetY + viewHeight > maxY) {
                return false;
            }
        } else if (orientation == 3) {
            targetX = x - viewWidth + margin;
            targetY = y - margin;
            if (targetX < minX || targetY + viewHeight > maxY) {
                return false;
            }
        }
        return true;
    }


    public final void updateBounds() {
        minX = getXOffset();
        maxX = getXOffset() + getVideoWidth();
        minY = getYOffset();
        maxY = getYOffset() + getVideoHeight();
    }

    /**
     * Recomputes the bounds, then tries the current corner and, failing that, each candidate in
     * order until one fits. If none fits, orientation is unchanged and targetX and targetY keep
     * the values of the last candidate tried, so the view is still moved there.
     */
    public void moveTo(float x, float y) {
        int targetOrientation = orientation;
        minX = getXOffset();
        maxX = getXOffset() + getVideoWidth();
        minY = getYOffset();
        maxY = getYOffset() + getVideoHeight();
        if (canPlaceAt(x, y, targetOrientation)) {
            if (targetOrientation != orientation) {
                setViewOrientation(targetOrientation);
            }
        } else {
            if (getCandidateOrientations() != null) {
                for (Integer newO : getCandidateOrientations()) {
                    if (canPlaceAt(x, y, newO)) {
                        // Changing corners rebuilds the layout, which also re-measures viewWidth
                        // and viewHeight.
                        if (newO != orientation) {
                            orientation = newO;
                            setViewOrientation(newO);
                        }
                        break;
                    }
                }
            }
        }
        setX(targetX);
        setY(targetY);
    }

    /**
     * Order is mirror left to right, then mirror top to bottom, then the diagonal opposite; for 1
     * (left top) that is 2, 3, 4. Any orientation outside 1 to 4 gives an empty list.
     */
    public final List<Integer> getCandidateOrientations() {
        List<Integer> list = new ArrayList<Integer>();
        if (orientation == 1) {
            list.add(2);
            list.add(3);
            list.add(4);
        } else if (orientation == 3) {
            list.add(4);
            list.add(1);
            list.add(2);
        } else if (orientation == 2) {
            list.add(1);
            list.add(4);
            list.add(3);
        } else if (orientation == 4) {
            list.add(3);
            list.add(2);
            list.add(1);
        }
        return list;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In pass-through mode only the gesture detector, already fed in dispatchTouchEvent,
        // decides, so a fling can be reported while taps are not handled here.
        if (passThrough) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before normal dispatch, so flings are noticed even when a
        // child consumes the touch.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Always claiming the event keeps the down event consumed, so the rest of the gesture
        // keeps arriving here.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clickability follows passThrough on each new gesture, so a change made by
        // setTransformEnabled takes effect on the next touch.
        if (passThrough) {
            setClickable(false);
        } else {
            setClickable(true);
        }

        // Returning true lets the detector track the later move and up events of the gesture, so
        // a fling can be reported.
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Needs rightward travel over 20 px with horizontal speed over 200 px/s in either sign.
        // For example, e1.x 100, e2.x 130 and velocityX -300 give 30 > 20 and 300 > 200, so it
        // fires. A leftward swipe never fires.
        if ((e2.getX() - e1.getX()) > FLING_DISTANCE_THRESHOLD && Math.abs(velocityX) > FLING_VELOCITY_THRESHOLD) {
            if (flingListener != null) {
                // All six arguments are -999, unlike the tap path, which passes the tap's
                // coordinates.
                flingListener.applyMatrix(-999.0F, -999.0F, -999.0F, -999.0F, -999.0F, -999.0F);
            }
        }
        return false;
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup parent,
                                             MarginLayoutParams layoutParams) {
        // Kept for setVisible, setLoading and onAdReset, which attach this view to or detach it
        // from this parent.
        this.layoutParams = layoutParams;
        this.parentGroup = parent;
        return this;
    }

    @Override
    public void setEventListener(BubbleViewEventAdapter callback) {
        eventListener = callback;
    }

    @Override
    public void setTransformEnabled(boolean enabled, TransformCallback callback) {
        flingListener = callback;
        // When enabled, no tap listener is installed here and taps reach the callback only through
        // the listener already set.
        passThrough = enabled;
        if (!passThrough) {
            setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View v, float x, float y, float a, float b, float c, float d) {
                    // passThrough is read again at tap time, so a later call that enables
                    // transform mode stops forwarding taps through this listener.
                    if (!passThrough && callback != null) {
                        callback.applyMatrix(x, y, a, b, c, d);
                    }
                }
            });
        }
    }

    public ViewGroup parentGroup;

    /**
     * 已经成功显示
     */
    @Override
    public void setVisible(boolean show) {
        // Attaches the view whatever show holds.
        ViewUtils.addViewWithParams(parentGroup, this, layoutParams);
        visible = true;
    }

    /**
     * 广告加载显示失败
     */
    @Override
    public void setLoading(boolean show) {
        visible = false;
        ViewUtils.removeChildView(this.parentGroup, this);
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    /**
     * Overloads View's int setVisibility and keeps the visible flag in step with the real
     * visibility.
     */
    public void setVisibility(boolean visible) {
        if (visible) {
            this.visible = true;
            setVisibility(ViewGroup.VISIBLE);
        } else {
            this.visible = false;
            setVisibility(ViewGroup.GONE);
        }
    }

    public void setViewOrientation(int orientation) {
        this.orientation = orientation;
        // Rebuilds every child, so any view reference taken before this call points to the
        // discarded layout.
        inflateForOrientation(orientation);
    }

    @Deprecated
    public final void applyLayoutRules(int orientation) {
        // Acts only for orientation 4. It places breatheView at the top left, contentTextView to
        // its right and below it, buyTextView to the right of the content with bottoms aligned,
        // and closeButton to the right of the buy text and above it.
        if (orientation == 4) { // right bottom
            RelativeLayout.LayoutParams breatheParams = (RelativeLayout.LayoutParams) breatheView.getLayoutParams();
            breatheParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            breatheParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentTextView
                    .getLayoutParams();
            contentLayoutParams.addRule(RelativeLayout.RIGHT_OF, breatheView.getId());
            contentLayoutParams.addRule(RelativeLayout.BELOW, breatheView.getId());

            RelativeLayout.LayoutParams buyLayoutParams = (RelativeLayout.LayoutParams) buyTextView
                    .getLayoutParams();
            buyLayoutParams.addRule(RelativeLayout.RIGHT_OF, contentTextView.getId());
            buyLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, contentTextView
                    .getId());

            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeButton
                    .getLayoutParams();
            closeLayoutParams.addRule(RelativeLayout.RIGHT_OF, buyTextView.getId());
            closeLayoutParams.addRule(RelativeLayout.ABOVE, buyTextView
                    .getId());

            requestLayout();
        }
    }

    @Deprecated
    public final void resetLayoutRules() {
        // Removes rules according to the current orientation field, not an argument; only 4 and 2
        // are handled.
        if (orientation == 4) {
            RelativeLayout.LayoutParams breathViewParams = (RelativeLayout.LayoutParams) breatheView
                    .getLayoutParams();
            breathViewParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            breathViewParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentTextView
                    .getLayoutParams();
            contentLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            contentLayoutParams.removeRule(RelativeLayout.BELOW);

            RelativeLayout.LayoutParams buyLayoutParams = (RelativeLayout.LayoutParams) buyTextView
                    .getLayoutParams();
            buyLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            buyLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);

            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeButton
                    .getLayoutParams();
            closeLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            closeLayoutParams.removeRule(RelativeLayout.ABOVE);

        } else if (orientation == 2) {
            RelativeLayout.LayoutParams breathViewParams = (RelativeLayout.LayoutParams) breatheView
                    .getLayoutParams();
            breathViewParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            breathViewParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            breathViewParams.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentTextView
                    .getLayoutParams();
            contentLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            contentLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            contentLayoutParams.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams buyLayoutParams = (RelativeLayout.LayoutParams) buyTextView
                    .getLayoutParams();
            buyLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            buyLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);

            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeButton
                    .getLayoutParams();
            closeLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
        }
    }

    public final void inflateForOrientation(int orientation) {
        // An orientation outside 1 to 4 leaves the view empty and keeps the old child references
        // and sizes.
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ViewGroup view = null;
        if (orientation == 4) { // right
            // bottom
            view = (ViewGroup) layoutInflater.inflate(
                    R.layout.mgmi_follow_breathe_view_rightbottom, null);
            ViewUtils.addViewWithParams(this, view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (orientation == 2) { // right
            // top
            view = (ViewGroup) layoutInflater.inflate(
                    R.layout.mgmi_follow_breathe_view_righttop, null);
            ViewUtils.addViewWithParams(this, view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (orientation == 1) { // left
            // top
            view = (ViewGroup) layoutInflater.inflate(
                    R.layout.mgmi_follow_breathe_view_lefttop, null);
            ViewUtils.addViewWithParams(this, view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (orientation == 3) { // left
            // bottom
            view = (ViewGroup) layoutInflater.inflate(
                    R.layout.mgmi_follow_breathe_view_leftbottom, null);
            ViewUtils.addViewWithParams(this, view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view != null) {
            // Parsed once and used for the buy button fill, the 1 dp content border and the
            // breathe colours.
            int color = StringUtils.parseColor(backgroundColor);
            closeButton = (ImageView) view.findViewById(R.id.close_right);
            if (closable) {
                ViewUtils.setVisibilitySafe(closeButton, VISIBLE);
                closeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onClose();
                        }
                    }
                });
            } else {
                ViewUtils.setVisibilitySafe(closeButton, GONE);
            }
            breatheView = (BreatheView) view.findViewById(R.id.breathe);

            buyTextView = (TextView) view.findViewById(R.id.tv_buy_right);
            if (!TextUtils.isEmpty(buyText)) {
                buyTextView.setText(buyText);
                ViewUtils.setVisibilitySafe(buyTextView, VISIBLE);
            } else {
                ViewUtils.setVisibilitySafe(buyTextView, GONE);
            }
            GradientDrawable buyBackground = (GradientDrawable) buyTextView.getBackground();
            if (buyBackground != null) {
                buyBackground.setColor(color);
            }
            contentTextView = (TextView) view.findViewById(R.id.tv_content_right);
            if (!TextUtils.isEmpty(contentText)) {
                // With empty content text, the text set by the layout stays.
                contentTextView.setText(contentText);
            }
            markView = (TextView) view.findViewById(R.id.tv_mark);
            if (showAdLog) {
                markView.setAlpha(0.2083f);
                ViewUtils.setVisibilitySafe(markView, VISIBLE);
            } else {
                ViewUtils.setVisibilitySafe(markView, GONE);
            }
            GradientDrawable contentBackground = (GradientDrawable) contentTextView.getBackground();
            if (contentBackground != null) {
                contentBackground.setStroke(DensityUtils.dip2px(getContext(), 1), color);
            }
            //手动计算measure
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measure(widthMeasureSpec, heightMeasureSpec);
            viewHeight = this.getMeasuredHeight();
            viewWidth = this.getMeasuredWidth();
            // Bounds are refreshed here as well, so canPlaceAt has current limits even before the
            // next moveTo.
            updateBounds();
            breatheView.setColors(color);
            breatheView.setTextOrientation(orientation);
            breatheView.begin();
        }
    }
}
