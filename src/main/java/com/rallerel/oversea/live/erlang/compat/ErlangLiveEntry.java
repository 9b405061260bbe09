/*
 * Opens the live room screen through the router, passing the activity ID, camera ID and a restore
 * flag as bundle extras. The three-argument overload always sends false for the flag. Both methods
 * carry the runtime try-catch annotation.
 */
package com.rallerel.oversea.live.erlang.compat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import route.Router;

/**
 * 功能描述 : 直播间启动入口
 */
public class ErlangLiveEntry {

    /**
     * @param activityId 直播间ID
     */
    @WithTryCatchRuntime
    public static void startSceneLive(@NonNull Context context, String activityId, String cameraId) {
        startSceneLive(context, activityId, cameraId, false);
    }

    /**
     * @param activityId 直播间ID
     * @param cameraId   摄像头ID
     * @param isRestore  是否为进程被回收后的Activity
     */
    @WithTryCatchRuntime
    public static void startSceneLive(@NonNull Context context, String activityId, String cameraId, boolean isRestore) {
        // The route path and the three bundle key strings must match what the target screen reads.
        // Renaming any of them here alone breaks the hand-off.
        new Router.RouterBuilder()
                .withPath("/live/ErlangLiveActivity")
                .withString("bundle_activity_id", activityId)
                .withString("bundle_camera_id", cameraId)
                .withBoolean("bundle_restore_tag", isRestore)
                .build()
                .navigateFrom(context);
    }

}
