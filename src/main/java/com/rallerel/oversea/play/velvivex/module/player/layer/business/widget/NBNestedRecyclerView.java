/*
 * Nested RecyclerView whose touch scrolling can be switched off and whose toString returns a
 * settable name, which defaults to TAG.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

public class NBNestedRecyclerView extends PlayerNestRecyclerView {
    public static final String TAG = "NestedRecyclerView";
    public String name = TAG;
    public boolean canScrollVertically = true;

    public NBNestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NBNestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBNestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false skips the superclass handling and reports the event as unhandled, so
        // touch does not scroll this view; only onTouchEvent is gated.
        if (canScrollVertically) {
            return super.onTouchEvent(e);
        }else {
            return false;
        }
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }



    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns name as set, so setName(null) makes toString return null.
        return this.name;
    }

}
