/*
 * Keeps touches inside this frame layout for itself and its children. Each time the parent class
 * asks whether to intercept, it first tells its ancestors not to intercept, then leaves its own
 * decision to the parent class.
 */
package com.rallerel.oversea.play.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

public class DisallowTouchLayout extends MgFrameLayout {
    public DisallowTouchLayout(@NonNull Context context) {
        super(context);
    }

    public DisallowTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs on every intercept check, so ancestors are asked again during each gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
