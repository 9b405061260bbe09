/*
 * A RecyclerView that asks its ancestors not to intercept on every touch event it receives, so
 * scroll gestures stay with the list.
 */
package com.cyvenor.ui.personalhomepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PersonalMovieRecyclerView extends RecyclerView {

    public PersonalMovieRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PersonalMovieRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalMovieRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 禁止父控件拦截触摸事件，由列表自己处理滑动
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is repeated on every event, including each down, because parents clear this flag at
        // the start of a gesture; ViewGroup passes the request on up to its own ancestors.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
