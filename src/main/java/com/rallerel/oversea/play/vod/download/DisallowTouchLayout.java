/*
 * Frame layout that asks its ancestors not to intercept touches whenever its own intercept check
 * runs, so a gesture starting inside it stays with it and its children rather than a scrolling
 * parent.
 */
package com.rallerel.oversea.play.vod.download;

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
        // ViewGroup clears the disallow flag on each ACTION_DOWN, so it is set again here for
        // every new gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
