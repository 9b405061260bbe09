/*
 * Clips the overlay to a rectangle with 6 dp rounded corners. The width and height are read from
 * the fragment's overlay view on each getOutline call, not from the view passed in. The radius is
 * converted to pixels through the application context each time.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.device.ScreenUtils;

import appcontext.AppContext;

    public class ErlangSceneLiveDetailFragment$OverlayOutlineProvider extends ViewOutlineProvider {

        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$OverlayOutlineProvider(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, ErlangSceneLiveDetailFragment.getOverlayView(this.fragment).getWidth(), ErlangSceneLiveDetailFragment.getOverlayView(this.fragment).getHeight(), ScreenUtils.dp2px(AppContext.get(), 6f));
        }
    }
