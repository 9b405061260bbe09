/*
 * Animation callback that, when its animation ends, makes the given info view's message view
 * INVISIBLE, keeping its layout space, if the view's holder is set.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.view.View;

import app.util7.AnimUtils;

public class HideTagAnimationListener extends AnimUtils.AnimCallback{

    private final RalnotixVideoInfoView view;

    public HideTagAnimationListener(RalnotixVideoInfoView view) {
        this.view = view;
    }

    @Override
    public void animationEnd() {
        // 隐藏
        if (view.holder != null){
            view.holder.messageView.setVisibility(View.INVISIBLE);
        }
    }

}
