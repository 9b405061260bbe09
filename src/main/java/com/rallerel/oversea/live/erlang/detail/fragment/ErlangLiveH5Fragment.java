package com.rallerel.oversea.live.erlang.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import res.AppResources;

public class ErlangLiveH5Fragment extends ErlangLiveWebViewFragment {

    public static final String LISTEN_URL = "https://app.streaming.example/listen/";
    public String activityId;
    public String cameraId;
    public boolean audioEnabled;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_erlang_live_h5;
    }

    @Override
    public void setStatusBarTransparent(Activity activity, boolean isAppointingArriver) {
    }

    /**
     * The URL changes only if this is set before onIntentAction runs. Setting it later leaves
     * url as it is.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    public void onIntentAction(Bundle arguments) {
        super.onIntentAction(arguments);
        Bundle bundle = getArguments();
        // If there are no arguments, an empty bundle is used. Both ids then read as null and
        // url is not rewritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        activityId = bundle.getString("bundle_activity_id");
        cameraId = bundle.getString("bundle_camera_id");
        // Only append the audio parameters when both ids are present
        if (audioEnabled && !TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(cameraId)) {
            url = getLoadAudioSupportUrl(url);
        }
    }

    @WithTryCatchRuntime
    private String getLoadAudioSupportUrl(String url) {
        // A null or empty url is returned unchanged. Otherwise ids "7" and "3" give url +
        // "?actId=7&cameraId=3".
        if (!TextUtils.isEmpty(url)) {
            url += "?actId=" + activityId + "&cameraId=" + cameraId;
        }
        return url;
    }
}
