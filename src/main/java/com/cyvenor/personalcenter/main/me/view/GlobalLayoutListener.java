/*
 * Layout callback that TabsCardView registers on its flex grid's view tree observer. It holds that
 * card, and its onGlobalLayout body is empty.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TabsCardView tabsCardView;

    GlobalLayoutListener(TabsCardView cardView) {
        this.tabsCardView = cardView;
    }

    @WithTryCatchRuntime
    @Override
    public void onGlobalLayout() {

    }

}
