/*
 * Finishes a coupon card's slide-out: when the animation ends, removal is posted to the
 * controller's container, which detaches the view if still present and sets the controller's
 * currentView to null.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import android.view.View;

import app.util7.AnimUtils;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

public class FadeOutAnimationListener extends AnimUtils.AnimCallback {

    private final CouponController controller;
    private final View view;

    public FadeOutAnimationListener(CouponController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void animationEnd() {
        // Posting defers the removal until after this animation callback has returned.
        CouponController.getContainer(controller).post(() -> removeCouponView(view));
    }

    public final void removeCouponView(View view){
        ViewUtils.removeViewIfPresent(CouponController.getContainer(controller), view);
        controller.currentView = null;
    }
}
