/*
 * A skinnable layout container that turns raw touches into click, long-press and scroll callbacks
 * and passes window attach, configuration and window-visibility changes to optional listeners.
 * onTouchEvent works in one of two modes chosen by interactTouch. When it is set, clickType
 * decides which ClickCallback method fires, either on ACTION_UP or from the delayed
 * longPressRunnable. When it is clear, a tap with very little movement is reported to the
 * TapClickListener together with the view's measured size. downX/downY and clicked are shared by
 * the touch handler and the runnable, so they only hold meaningful values once an ACTION_DOWN has
 * been seen.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.renvivel.mgutil.ClickEvent;

import java.lang.ref.WeakReference;

public class ContainerLayout extends SkinnableRelativeLayout {
    /**
     * Held weakly so this view does not keep the referenced object alive; getParentViewWrf returns
     * null both when it was never set and when the object has been collected.
     */
    public WeakReference<Object> parentViewRef;
    public float downX;
    public float downY;

    /**
     * Multiplied by 1000 on ACTION_DOWN, so the default of 1 posts the long-press check 1000 ms
     * after the finger goes down.
     */
    public long longPressDelaySeconds = 1;
    /**
     * Pixel limit for scroll mode, checked on each axis with a strict greater-than, so a move of
     * exactly 20 px still counts as a click.
     */
    public long touchSlop = 20;
    /**
     * 0 hands every touch to the superclass, 2 selects long press and 3 selects scroll; any other
     * value, including 1 and 5, takes the plain click branch on ACTION_UP.
     */
    public int clickType;
    public ClickCallback callback;
    public boolean touchHandled;
    /**
     * Set by whichever of longPressRunnable or ACTION_UP fires first, so a long-press gesture
     * yields exactly one callback; it is reset only on ACTION_DOWN in long-press mode.
     */
    public boolean clicked;
    public static final int CLICK_TYPE_DISABLED = 0;
    public static final int CLICK_TYPE_NORMAL = 1;
    public static final int CLICK_TYPE_LONG_PRESS = 2;
    public static final int CLICK_TYPE_SCROLL = 3;
    public static final int CLICK_TYPE_CUSTOM = 5;
    public VisibilityListener vibilityListener;
    public float touchLastX;
    public float touchDownX;
    public float touchLastY;
    public float touchDownY;

    public TapClickListener tapclickListener;
    public ConfigurationListener onConfigurationChanged;
    public boolean interactTouch;

    /**
     * Runs only if neither ACTION_UP nor ACTION_CANCEL removed it within the delay; it sets
     * clicked so the ACTION_UP that follows sends no click as well.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null && !clicked) {
                clicked = true;
                callback.onEvent("cli_4");
            }
        }
    };

    public ContainerLayout(Context context) {
        super(context);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public Object getParentViewWrf() {
        return parentViewRef != null ? parentViewRef.get() : null;
    }

    public boolean isInLayout() {
        return super.isInLayout();
    }

    public ContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearTapClickListener() {
        this.tapclickListener = null;
    }

    public interface TapClickListener {

        void onTap(View v, float x, float y, float downX, float downY, float w, float h);

    }

    public interface ConfigurationListener {
        void onConfigChanged();
    }

    public interface AttachListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    public AttachListener attachListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onAttachedToWindow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (onConfigurationChanged != null) {
            onConfigurationChanged.onConfigChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachListener != null) {
            attachListener.onDetachedFromWindow();
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        return super.onHoverEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this mode every event returns true once clickType is not disabled, so this view owns
        // the whole gesture and the superclass never sees it.
        if (interactTouch) {
            float x = event.getX();
            float y = event.getY();
            if (clickType == CLICK_TYPE_DISABLED) {
                return super.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    if (CLICK_TYPE_LONG_PRESS == clickType) {
                        clicked = false;
                        postDelayed(longPressRunnable, longPressDelaySeconds * 1000);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (CLICK_TYPE_LONG_PRESS == clickType) {
                        removeCallbacks(longPressRunnable);
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                    if (CLICK_TYPE_LONG_PRESS == clickType) {
                        removeCallbacks(longPressRunnable);
                        if (!clicked && callback != null) {
                            clicked = true;
                            callback.onClickEvent(this, createClickEvent(event.getRawX(), event.getRawY(), event.getX(), event.getY()), "cli_1");
                        }
                    } else if (CLICK_TYPE_SCROLL == clickType) {
                        // Example: down at (10,10), up at (40,12) gives dx=30 > 20, so "scroll" is
                        // sent; up at (25,15) keeps both axes within 20, so a click is sent.
                        float dx = x - downX;
                        float dy = y - downY;
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            if (null != callback) {
                                callback.onEvent("scroll");
                            }
                        } else {
                            if (null != callback) {
                                callback.onClickEvent(this, createClickEvent(event.getRawX(), event.getRawY(), event.getX(), event.getY()), "cli_1");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onClickEvent(this, createClickEvent(event.getRawX(), event.getRawY(), event.getX(), event.getY()), "cli_1");
                        }
                    }
                    break;
            }
            return true;
        }

        // Reached only when interactTouch is false; the down position is kept so that ACTION_UP
        // can measure the drift.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = touchLastX = event.getX();
                touchDownY = touchLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchLastX = event.getX();
                touchLastY = event.getY();
                // Both axes have to stay under 5 px. A 100 px horizontal drag with 2 px of
                // vertical drift does not notify.
                if (Math.abs(touchLastX - touchDownX) < 5 && Math.abs(touchLastY - touchDownY) < 5)
                    notifyTapClick(event.getRawX(), event.getRawY(), touchLastX, touchLastY);
                break;

            default:
                break;
        }
        // While a tap listener is set, returning true for ACTION_DOWN is what keeps the later MOVE
        // and UP events coming to this view; without one, the superclass decides.
        if (tapclickListener != null) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives the raw screen position of ACTION_UP and its local position, and adds the measured
     * width and height before passing them on.
     */
    private void notifyTapClick(float x, float y, float downX, float downY) {
        if (tapclickListener != null) {
            tapclickListener.onTap(this, x, y, downX, downY, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE, INVISIBLE and GONE are reported; VISIBLE maps to true and the other two
        // map to false.
        if (visibility == View.VISIBLE) {
            if (null != vibilityListener) {
                vibilityListener.onVisibilityChanged(true);
            }
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (null != vibilityListener)
                vibilityListener.onVisibilityChanged(false);
        }
    }

    /**
     * Bundles the screen and local touch positions with the measured size, the same values the tap
     * listener receives.
     */
    private ClickEvent createClickEvent(float rawX, float rawY, float x, float y) {
        ClickEvent clickEvent = new ClickEvent(rawX, rawY, x, y, getMeasuredWidth(), getMeasuredHeight());
        return clickEvent;
    }

    public void setAttachedToWindowListener(AttachListener listener) {
        attachListener = listener;
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setInteractTouch(boolean interactTouch) {
        this.interactTouch = interactTouch;
    }

    public void setOnConfigurationChangedListener(ConfigurationListener configurationListener) {
        this.onConfigurationChanged = configurationListener;
    }

    /**
     * Each call wraps a new weak reference; passing null yields a reference whose get() is null.
     */
    public void setParentViewWrf(Object object) {
        this.parentViewRef = new WeakReference<Object>(object);
    }

    public void setTapclickListener(TapClickListener tapclickListener) {
        this.tapclickListener = tapclickListener;
    }

    public void setVibilityListener(VisibilityListener listener) {
        this.vibilityListener = listener;
    }

    public interface ClickCallback {
        void onClickEvent(View view, ClickEvent clickEvent, String type);

        void onEvent(String type);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
