/*
 * Root frame layout that, while an EditText holds focus, can swallow a touch-down outside an input
 * view supplied by a TouchInputListener, so no child receives that gesture. The listener makes the
 * final decision. Any Throwable thrown during the check is printed, and the default interception
 * result is used.
 */
package com.rallerel.oversea.live.scene.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

public class SceneLiveRootLayout extends SkinnableFrameLayout {

    public TouchInputListener touchInputListener;

    public SceneLiveRootLayout(@NonNull Context context) {
        super(context);
    }

    public SceneLiveRootLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SceneLiveRootLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Edges count as inside: with a view at window x 100 and width 50, rawX 150 is inside and
     * 150.5 is outside. The raw event coordinates are compared against getLocationInWindow.
     */
    public final boolean isOutsideView(@NonNull View targetView,@NonNull MotionEvent ev) {
        int[] location = {0,0};
        targetView.getLocationInWindow(location);
        int left = location[0], top = location[1];
        int right = left+targetView.getWidth();
        int bottom = top+targetView.getHeight();
        float rawX = ev.getRawX(), rawY = ev.getRawY();
        return rawX < left || rawX > right || rawY < top || rawY > bottom;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Only ACTION_DOWN is examined. Returning true there means children never see the
            // down, and the rest of the gesture goes to this layout's own onTouchEvent.
            if (ev.getAction()== MotionEvent.ACTION_DOWN){
                Context context = getContext();
                // Focus is looked up only when the context is an Activity itself; any other
                // context skips interception.
                if (context instanceof Activity){
                    View view = ((Activity)context).getCurrentFocus();
                    if (view instanceof EditText){
                        if (touchInputListener!=null){
                            View targetView = touchInputListener.getInputView();
                            // All three must hold: a non-null input view, a touch outside it, and
                            // the listener agreeing; the listener is asked last.
                            if (targetView != null && isOutsideView(targetView,ev) && touchInputListener.shouldInterceptTouch(targetView)){
                                return true;
                            }
                        }
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface TouchInputListener{

        /**
         * 点击在目标控件外时是否拦截事件
         * @param view 目标控件
         * @return 拦截事件则返回true
         */
        boolean shouldInterceptTouch(@NonNull View view);

        /**
         * @return 输入框控件
         */
        View getInputView();
    }

    /**
     * Passing null turns interception off, because onInterceptTouchEvent checks for a listener
     * first.
     */
    public void setHasInputTouchListener(TouchInputListener l){
        touchInputListener = l;
    }

}
