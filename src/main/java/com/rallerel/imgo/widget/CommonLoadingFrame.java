/*
 * Loading placeholder that inflates layout_common_loading into itself and, while attached to a
 * window, listens for its own clicks with an empty handler, so taps land on it instead of on the
 * views beneath.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.base.R;

/**
 * 页面空白加载框
 */
public final class CommonLoadingFrame extends FrameLayout implements View.OnClickListener {

    public CommonLoadingFrame(@NonNull Context context) {
        this(context, null);
    }

    public CommonLoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingFrame(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_common_loading, this);
    }

    /**
     * The listener is registered here rather than in the constructor, and it is cleared in
     * onDetachedFromWindow before the superclass call.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnClickListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // 拦截下层View接收Click事件
    }
}
