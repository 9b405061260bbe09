/*
 * Handles touches on an ad creative image in one of four click modes and reports the result
 * through a TouchListener. ACTION_DOWN records the press point and, in long-press mode, schedules
 * longPressRunnable; ACTION_UP turns the gesture into either onClick with a ClickEvent or onReport
 * with a type string; ACTION_CANCEL drops the scheduled long press. The clicked flag is shared by
 * the runnable and the ACTION_UP branch, so in long-press mode each press produces at most one
 * callback.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;
import com.renvivel.mgutil.ClickEvent;
import com.teltenix.model.VASTAd;

public class CreativeSimpleDraweeView extends SkinableSimpleDraweeView {
    public static final int CLICK_TYPE_NONE = 0; //不响应点击事件
    public static final int CLICK_TYPE_SINGLE = 1; //单击触发点击事件
    public static final int CLICK_TYPE_LONG_PRESS = 2; //长按选中触发点击事件
    public static final int CLICK_TYPE_DRAG = 3; //按下和抬起坐标变化超出容错时上报滑动，否则触发点击事件
    /**
     * Holds one of the CLICK_TYPE_* values. A value outside 1–3 that is not CLICK_TYPE_NONE
     * reaches the final else in ACTION_UP and acts as a plain click.
     */
    public int clickType;
    public TouchListener touchListener;
    //长按判定秒数
    public long longPressSeconds = 1;
    //点击容错大小
    public long slopTolerance = 20;

    public float downX;
    public float downY;
    /**
     * Set by whichever of the long-press runnable or ACTION_UP acts first, so the other does
     * nothing for that press.
     */
    public boolean clicked;
    public boolean pressed;

    public VASTAd ad;
    public void setClickType(int type) {
        clickType = type;
    }

    public void setTouch(TouchListener touch) {
        this.touchListener = touch;
    }


    public CreativeSimpleDraweeView(Context context) {
        super(context);
    }

    public CreativeSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public CreativeSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreativeSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CreativeSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        // In CLICK_TYPE_NONE the parent handles the event, so none of the listener callbacks run.
        if (this.clickType == CLICK_TYPE_NONE) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (CLICK_TYPE_LONG_PRESS == clickType) {
                    clicked = false;
                    // The runnable fires only if neither ACTION_UP nor ACTION_CANCEL removes it
                    // first.
                    postDelayed(longPressRunnable, longPressSeconds * 1000);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (CLICK_TYPE_LONG_PRESS == clickType) {
                    // Lifting before the delay ends cancels the pending report; with clicked still
                    // false, the press becomes a normal click.
                    removeCallbacks(longPressRunnable);
                    if (!clicked && touchListener != null) {
                        clicked = true;
                        final float sX = event.getX();
                        final float sY = event.getY();
                        ClickEvent clickEvent = createClickEventFromTouch(event.getRawX(),
                                event.getRawY(),
                                sX,
                                sY);
                        touchListener.onClick(this, clickEvent, "cli_1");
                    }

                } else if (CLICK_TYPE_SINGLE == clickType) {
                    if (touchListener != null) {
                        // In single mode the lift is reported with the ad instead of building a
                        // ClickEvent.
                        touchListener.onReport(ad, "cli_1");
                    }
                } else if (CLICK_TYPE_DRAG == clickType) {
                    float _deltaX = x - downX;
                    float _deltaY = y - downY;
                    // Worked example: down at (10,10) and up at (35,12) gives dx 25 > 20, so it
                    // reports "scroll". Up at (25,25) gives 15 on both axes, so it becomes a
                    // click.
                    if (Math.abs(_deltaX) > slopTolerance || Math.abs(_deltaY) > slopTolerance) {
                        if (touchListener != null) {
                            touchListener.onReport(ad, "scroll");
                        }
                    } else {
                        if (touchListener != null) {
                            final float sX = event.getX();
                            final float sY = event.getY();
                            ClickEvent clickEvent = createClickEvent(event.getRawX(),
                                    event.getRawY(),
                                    sX,
                                    sY);
                            touchListener.onClick(this, clickEvent, "cli_1");
                        }
                    }
                } else {
                    if (touchListener != null) {
                        final float sX = event.getX();
                        final float sY = event.getY();
                        ClickEvent clickEvent = createClickEvent(event.getRawX(),
                                event.getRawY(),
                                sX,
                                sY);
                        touchListener.onClick(this, clickEvent, "cli_1");
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (CLICK_TYPE_LONG_PRESS == clickType) {
                    // Stops a long-press report from firing after the parent takes over the
                    // gesture.
                    removeCallbacks(longPressRunnable);
                }
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Packs the screen-relative raw coordinates, the view-local coordinates and the measured size
     * of the view.
     */
    public final ClickEvent createClickEvent(float rawX, float rawY, float x, float y) {
        return new ClickEvent(rawX, rawY, x, y, getMeasuredWidth(), getMeasuredHeight());
    }
    /**
     * 用于长按类型抬起时构造点击事件
     */
    public final ClickEvent createClickEventFromTouch(float rawX, float rawY,
                                                 float x, float y) {
        return new ClickEvent(rawX, rawY, x, y, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Runs on the view's handler after longPressSeconds. It reports "cli_4" and marks the press as
     * handled, so the following ACTION_UP sends no click.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchListener == null || clicked) {
                return;
            }
            clicked = true;
            touchListener.onReport(ad, "cli_4");
        }
    };

    public static interface TouchListener {
        void onClick(View view, ClickEvent event, String clickId);
        void onReport(VASTAd ad, String cType);
    }
}
