/*
 * Opens the live room screen for a given activity id and camera id, passing both to
 * LiveRoomActivity as intent extras.
 */
package com.cyvenor.ui.liveroom.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.main.LiveRoomActivity;

public class LiveEntry {

    @WithTryCatchRuntime
    public static void startSceneLive(@NonNull Context context, String activityId, String cameraId) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("bundle_activity_id", activityId);
        intent.putExtra("bundle_camera_id", cameraId);
        // 非 Activity 的 Context 需要以新任务栈启动
        if (!(context instanceof Activity)) {
            // The flag is only added when the context is not an Activity; an Activity context
            // starts the room in its own task.
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
    }
}
