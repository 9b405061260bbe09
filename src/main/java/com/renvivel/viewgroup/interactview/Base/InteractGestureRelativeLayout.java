/*
 * Turns raw touches into interaction results for the gesture type returned by getGestureType(). On
 * press it records the position, counts the press and arms long-press or repeat timing. On release
 * it reports success or failure to interactListener2 with getIconButtonData(). The defaultClick
 * and drag types bypass this and use the normal touch handling. For tap-like types a checked state
 * follows the finger and goes to checkedStatusListener. repeatCount, actionDone and repeatTimer
 * are shared by touch handling, the timer callback and hide(), which resets them.
 */
package com.renvivel.viewgroup.interactview.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velroZo.bean.IconButtonViewData;

import listener.BubbleEventListener;

import com.renvivel.viewgroup.interactview.InteractCountDownTimer;

public abstract class InteractGestureRelativeLayout extends InteractLifeRelativeLayout {

    /**
     * 定义互动元素的手势
     */
    public static final String TAP        = "tap";        // 点击
    public static final String MULTI_TAP  = "mutilTap";   // 多次点击
    public static final String DRAG       = "drag";       // 拖拽
    public static final String REPEAT     = "repeat";     // 连击
    public static final String LONG_CLICK = "longClick";  // 长按
    public static final String SLIDE      = "slide";      // 滑动

    public static final String EMPTY            = "";
    public static final String DEFAULT_CLICK    = "defaultClick";

    /**
     * 标记移动方向 正向为正 反向为反
     * left - / right + / up - / down +
     */
    public static final String DIRECTION_LEFT   = "0";
    public static final String DIRECTION_RIGHT  = "1";
    public static final String DIRECTION_UP     = "2";
    public static final String DIRECTION_DOWN   = "3";

    /**
     * Presses needed inside one repeat window. A release that brings repeatCount to this value
     * succeeds at once.
     */
    public int maxRepeatCount = 4;

    public int repeatCount;
    public boolean actionDone;
    /**
     * In seconds. It is both the long-press hold time and the length of the repeat window.
     */
    public long repeatDelay = 2;
    public boolean longPressPending;
    public boolean repeating;
    public boolean repeatFinished;
    public InteractCountDownTimer repeatTimer;

    /**
     * 滑动手势相关
     */
    public float downX;
    public float downY;

    public boolean checked;//选中状态记录

    /**
     * The finger must move more than this in either axis between press and release before a slide
     * is judged. Smaller moves report nothing.
     */
    public long slideThreshold = 20; // 触发滑动的最小距离

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public interface CheckedStatusListener {
        void onCheckedChanged(boolean isChecked);
    }

    public CheckedStatusListener checkedStatusListener;

    public void setCheckedStatusListener(CheckedStatusListener listener) {
        this.checkedStatusListener = listener;
    }

    public abstract String getGestureType();

    public abstract IconButtonViewData getIconButtonData();

    public abstract String getExpectedDirection(); // 子类返回预期方向

    public BubbleEventListener interactListener2;

    public void setInteractGestureListener(BubbleEventListener interactListener) {
        this.interactListener2 = interactListener;
    }

    /**
     * Posted on press for the long-click type. If it runs before release, it reports success once
     * and sets actionDone, so the later release reports no failure.
     */
    public Runnable longClickTask = new Runnable() {
        @Override
        public void run() {
            if(LONG_CLICK.equals(getGestureType())) {
                if (!actionDone) {
                    if (interactListener2 != null) {
                        interactListener2.onSuccess(getIconButtonData());
                    }
                    actionDone = true;
                }
            }
        }
    };

    public InteractGestureRelativeLayout(Context context) {
        super(context);
    }

    public InteractGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cancelLegacyTimer() {
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
    }

    /**
     * Resets the press count and clears repeating, so the next press opens a new repeat window.
     */
    public final void clearGesture() {
        repeatCount = 0;
        repeating = false;
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
    }

    public void startRepeatTimer(long delaySeconds) {
        cancelLegacyTimer();
        // Window length in milliseconds; the default repeatDelay of 2 gives 2000 ms.
        repeatTimer = new InteractCountDownTimer(delaySeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                repeatFinished = true;
                // 计时结束时点击次数未达上限则判定失败
                if (REPEAT.equals(getGestureType())) {
                    // With maxRepeatCount 4, three presses inside the window end here as a
                    // failure. Clearing then lets a new round begin.
                    if(repeatCount < maxRepeatCount) {
                        if (interactListener2 != null) {
                            interactListener2.onFail(getIconButtonData());
                        }
                    }
                    clearGesture();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void onPause() {
        if (repeatTimer != null) {
            repeatTimer.pause();
        }
    }

    @Override
    public void onResume() {
        if (repeatTimer != null) {
            repeatTimer.resume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Returning early leaves these two types to the standard view touch handling.
        if(DEFAULT_CLICK.equals(getGestureType()) || DRAG.equals(getGestureType())) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                setCheckStatus(true);
                // Every handled press adds to repeatCount, but only the repeat type compares it.
                repeatCount += 1;
                actionDone = false;

                if (LONG_CLICK.equals(getGestureType())) {
                    longPressPending = true;
                    // Holding for repeatDelay seconds (2000 ms by default) lets longClickTask
                    // fire.
                    postDelayed(longClickTask, repeatDelay * 1000);
                }

                // Only the first press of a round starts the timer; later presses just add to the
                // count.
                if(!repeating && REPEAT.equals(getGestureType())){
                    repeating = true;
                    startRepeatTimer(repeatDelay);
                }
                break;
            case MotionEvent.ACTION_UP:
                setCheckStatus(false);
                if(LONG_CLICK.equals(getGestureType())) {
                    // If the delayed task has not run yet, the hold was too short and the release
                    // fails. Removing the task stops it from succeeding afterwards.
                    if (!actionDone) {
                        if (interactListener2 != null) {
                            interactListener2.onFail(getIconButtonData());
                        }
                    }

                    removeCallbacks(longClickTask);
                } else if(TAP.equals(getGestureType())) {
                    if(interactListener2 != null) {
                        interactListener2.onSuccess(getIconButtonData());
                    }
                } else if(MULTI_TAP.equals(getGestureType())) {
                    if(interactListener2 != null){
                        interactListener2.onSuccess(getIconButtonData());
                    }
                } else if(REPEAT.equals(getGestureType())) {
                    // 点击次数达到上限时直接判定成功
                    if(repeatCount >= maxRepeatCount) {
                        // With the default limit, the fourth release inside the window succeeds.
                        // Clearing cancels the timer so onFinish cannot also report failure.
                        repeatFinished = true;
                        clearGesture();
                        if (interactListener2 != null) {
                            interactListener2.onSuccess(getIconButtonData());
                        }
                    }
                } else if (SLIDE.equals(getGestureType())) {
                    // Example: press at (100,100) and release at (40,110) give dx -60 and dy 10.
                    // Since 60 > 20 and |dx| > |dy|, the direction is DIRECTION_LEFT, which is
                    // then compared with getExpectedDirection().
                    float dx = x - downX;
                    float dy = y - downY;
                    if (Math.abs(dx) > slideThreshold || Math.abs(dy) > slideThreshold) {
                        String actualDirection = getSlideDirection(dx, dy);
                        String expect = getExpectedDirection();
                        if(actualDirection.equals(expect)) {
                            if(interactListener2 != null) {
                                interactListener2.onSuccess(getIconButtonData());
                            }
                        } else {
                            if(interactListener2 != null) {
                                interactListener2.onFail(getIconButtonData());
                            }
                        }
                    }
                }

                // Marks the gesture handled, so a longClickTask that still runs reports nothing.
                actionDone = true;

                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports neither success nor failure.
                actionDone = true;
                if (LONG_CLICK.equals(getGestureType()))
                    removeCallbacks(longClickTask);
                break;
        }
        // Every event is consumed for handled types, so this view keeps receiving the rest of the
        // gesture after the press.
        return true;
    }

    private void setCheckStatus(boolean checked) {
        // Slide is not listed here, so slides never change the checked state.
        if(TAP.equals(getGestureType())
                || MULTI_TAP.equals(getGestureType())
                || REPEAT.equals(getGestureType())
                || LONG_CLICK.equals(getGestureType())){
            setChecked(checked);
            if (checkedStatusListener != null) {
                checkedStatusListener.onCheckedChanged(checked);
            }
        }
    }

    public final String getSlideDirection(float dx, float dy) {
        // Equal magnitudes fall to the vertical axis, so dx 30 and dy -30 give DIRECTION_UP.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
        } else {
            return dy > 0 ? DIRECTION_DOWN : DIRECTION_UP;
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void hide() {
        super.hide();
        // Clears the press count, the repeat timer and any pending long press, so none of them
        // reports after the view is hidden.
        clearGesture();
        removeCallbacks(longClickTask);
    }
}
