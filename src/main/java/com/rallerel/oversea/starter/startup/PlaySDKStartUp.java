/*
 * Starts the player SDK for the oversea Android platform. A caller gets the shared instance from
 * getInstance and calls init with a Context. Init builds DefaultHttpConfigParams, which passes the
 * device's did, channel and ticket to the SDK.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import com.rallerel.media.zygote.MgPlayerSDKStarter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import q3.DeviceInfo;
import q3.ReportUtils;

import h3.LogUtils;

public class PlaySDKStartUp {

    public static PlaySDKStartUp instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static PlaySDKStartUp getInstance() {
        if (instance == null) {
            instance = new PlaySDKStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        LogUtils.d(0, "PlaySDKStartUp", "init() start");
        MgPlayerSDKStarter.get().init(context,
                MgPlayerSDKStarter.InitPlatType.PLAT_ANDROID_OVERSEA,
                new DefaultHttpConfigParams());
    }

    public static class DefaultHttpConfigParams extends MgPlayerSDKStarter.ConfigParamsForUseDefaultHttp {
        public DefaultHttpConfigParams() {
            // Reads the DeviceInfo values whenever a params object is built, which happens on each
            // init call. The did and channel are reported under "init_info" before they are
            // stored.
            ReportUtils.info("init_info", "did: " + DeviceInfo.getDid()+" channel: "+ DeviceInfo.getChannel());
            this.did = DeviceInfo.getDid();
            this.channel = DeviceInfo.getChannel();
            this.ticket = DeviceInfo.getTicket();
        }
    }
}
