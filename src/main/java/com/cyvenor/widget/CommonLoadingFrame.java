/*
 * A full-area loading overlay that inflates a fixed layout. Only while attached to a window, it
 * registers itself as its own click listener so that taps stop here. The listener is removed on
 * detach, before the superclass handles the detach.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rallerel.imgo.activity.inter.R;

/**
 * 带有点击效果的加载中状态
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setting a click listener also makes the frame clickable, which is what lets it consume
        // touches.
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the self reference on detach; the next attach registers it again.
        setOnClickListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // consumes clicks so they don't reach the views below
    }
}
