/*
 * Finishes leaving cube mode after quitMagicCubeMode's 1000 ms delay. rootView shrinks back to
 * wrap its content, and the player view moves from the cube layout to the first child slot of
 * rootView. The helper's current playerLayout is then removed from rootView. With a null rootView
 * nothing changes.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class RestoreCubeLayoutRunnable implements Runnable {

    public final NBDualScreenMagicCubeHelper this$0;
    public final ViewGroup val$rootView;
    public final View val$playerView;

    public RestoreCubeLayoutRunnable(NBDualScreenMagicCubeHelper helper, ViewGroup rootView, View playerView) {
        this.this$0 = helper;
        this.val$rootView = rootView;
        this.val$playerView = playerView;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        // 恢复播放视图
        if(val$rootView != null){
            val$rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The player still sits inside the cube layout and must leave that parent before it
            // can be added to rootView.
            if(val$playerView.getParent() instanceof ViewGroup){
                ((ViewGroup) val$playerView.getParent()).removeView(val$playerView);
            }
            // Index 0 puts the player before any other children still in rootView.
            val$rootView.addView(val$playerView,0
                    ,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 移除魔方布局
            val$rootView.removeView(NBDualScreenMagicCubeHelper.getPlayerLayout(this$0));
        }
    }
}
