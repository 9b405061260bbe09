/*
 * A FrameLayout that never intercepts or consumes touches, so its children receive events as usual
 * while touches it does not handle pass back up.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlaceHolderFrameLayout extends FrameLayout {

    public PlaceHolderFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PlaceHolderFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceHolderFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never steals a gesture from a child.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false hands an unhandled DOWN back to the parent's dispatch.
        return false;
    }
}
