/*
 * Turns an activity's status bar black inside ThreadUtils.runOnMainThread; a null activity is
 * ignored.
 */
package com.rallerel.oversea.live.erlang.utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import app.util4.ThreadUtils

/**
 * 设置黑色状态栏
 * setBarBlack()
 */
fun setBarBlack(activity: Activity?) {
    ThreadUtils.runOnMainThread {
        activity?.let {
            it.window.apply {
                //或者其它颜色
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The color only shows once the window draws system bar backgrounds, hence the
                // flag above.
                statusBarColor =
                    Color.BLACK
            }
        }
    }
}
