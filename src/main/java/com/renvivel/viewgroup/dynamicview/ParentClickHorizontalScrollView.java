/*
 * Passes this scroll view's touches on to a parent view, so the parent can react to taps while
 * horizontal drags still scroll here. The parent is either given through setParentView or taken
 * from getParent() on the first touch. Down and up events go to the parent unchanged, a move is
 * sent to it as a cancel, and a cancel is passed through. The scroll view's own handling then runs
 * for every event.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 当前类为继承 HorizontalScrollView
 */
public class ParentClickHorizontalScrollView extends HorizontalScrollView {

    public View parentView;

    public ParentClickHorizontalScrollView(Context context) {
        super(context);

    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 获得父View
     */
    public View getParentView() {
        return parentView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Resolved once: after a parent is found it stays cached, even if this view is later moved
        // under another parent.
        if (parentView == null) {
            if (getParent() != null && getParent() instanceof View) {
                parentView = (View) getParent();
            }
        }
        if (parentView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 滑动时给父View发送取消事件，之后恢复原事件
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    parentView.onTouchEvent(event);
                    event.setAction(MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    parentView.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    break;

            }
            // Runs after the first switch has put a move event back to ACTION_MOVE, so a move
            // never reaches the parent twice.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    parentView.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    parentView.onTouchEvent(event);
                    break;
            }

        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置父View
     */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }
}
