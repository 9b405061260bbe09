/*
 * Ends one item's scroll: when its animator finishes, it schedules the item's removal from its
 * parent. It also drops the animator from the container's list of running animators.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ThemeDanmakuEndListener extends AnimatorListenerAdapter {

    public final View view;
    public final ErlangLiveThemeDanmakuView danmakuView;

    public ThemeDanmakuEndListener(ErlangLiveThemeDanmakuView erlangLiveThemeDanmakuView, View view) {
        super();
        this.danmakuView = erlangLiveThemeDanmakuView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 移除出容器
        final ViewGroup parent = (ViewGroup) view.getParent();
        if( parent != null) {
            // Removal is posted to the parent's queue instead of being done inside the animator
            // callback; a view that is already detached is skipped.
            parent.post(new ThemeDanmakuRemoveTask(this, parent));
        }
        danmakuView.animators.remove(animation);
    }
}
