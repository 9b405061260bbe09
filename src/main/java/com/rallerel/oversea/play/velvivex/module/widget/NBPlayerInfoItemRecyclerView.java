package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * The nested list inside a play-info template (episodes, clips, recommendations). Besides the
 * nested scrolling of {@link NBPlayerNestRecyclerView}, it tells its {@link TouchListener} when a
 * touch starts on it, so the template can refresh the page's shared state.
 */
public class NBPlayerInfoItemRecyclerView extends NBPlayerNestRecyclerView {

    /**
     * Told once per gesture, when a finger first goes down on the list.
     */
    public abstract static class TouchListener {
        public abstract void onDispatchTouch();
    }

    private TouchListener touchListener;

    public NBPlayerInfoItemRecyclerView(Context context) {
        super(context);
    }

    public NBPlayerInfoItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NBPlayerInfoItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDispatchTouchData(TouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchListener.onDispatchTouch();
        }
        return super.dispatchTouchEvent(event);
    }
}
