/*
 * Connects banner ad loading to the play record activity: the loader receives the activity as its
 * host, and these callbacks show or hide the activity's ad area.
 */
package com.rallerel.oversea.playcommonbus;

import android.app.Activity;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.zenbenex.presenter.AdBannerLoader;

public class PlayRecordAdListener implements AdBannerLoader.AdBannerCallback {

    public final PlayRecordActivity activity;

    public PlayRecordAdListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @WithTryCatchRuntime
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    @WithTryCatchRuntime
    public void closeAd() {
        PlayRecordActivity.setAdVisible(activity, false);
    }

    @Override
    @WithTryCatchRuntime
    public void callbackState(boolean isSuccess, AdWidgetInfoImp adWidgetInfoImp) {
        // The ad area is shown whatever isSuccess reports, so a failed load also leaves it
        // visible.
        PlayRecordActivity.setAdVisible(activity, true);
    }
}
