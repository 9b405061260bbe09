/*
 * Paints an activity's status bar black inside a block handed to TaskUtils.post, and does nothing
 * when the activity is null.
 */
package com.rallerel.oversea.live.erlang.utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import task.TaskUtils

/**
 * 设置状态栏为黑色
 */
fun setBarBlack(activity: Activity?) {
    TaskUtils.post {
        // 获取Window对象
        if (activity != null) {
            val window = activity.window

            // 设置状态栏颜色为黑色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The status bar colour is only drawn because the system-bar-backgrounds flag was
            // added on the line before.
            window.statusBarColor = Color.BLACK
        }
    }
}
