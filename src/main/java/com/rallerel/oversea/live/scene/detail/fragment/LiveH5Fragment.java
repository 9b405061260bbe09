/*
 * Live H5 page built on LiveWebViewFragment, supplying its own layout, opting into night mode
 * state changes and leaving the status bar untouched.
 */
package com.rallerel.oversea.live.scene.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import res.AppResources;

/**
 * 直播H5 Fragment
 */
public class LiveH5Fragment extends LiveWebViewFragment {

    /**
     * Empty override, so the activity's status bar is not made transparent.
     */
    @Override
    public void setStatusBarTransparent(Activity activity, boolean theme) {
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_live_h5;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }
}
