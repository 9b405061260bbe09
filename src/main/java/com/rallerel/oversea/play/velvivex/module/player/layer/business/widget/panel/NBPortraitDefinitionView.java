/*
 * Portrait variant of NBDefinitionView that passes true to its constructor and, on each touch
 * interception, asks its ancestors not to intercept the current gesture before NBDefinitionView
 * decides.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * @desc : 竖屏清晰度切换 View
 */
public class NBPortraitDefinitionView extends NBDefinitionView {

    public NBPortraitDefinitionView(@NonNull Context context) {
        super(context, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁止父 View 拦截触摸事件
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
