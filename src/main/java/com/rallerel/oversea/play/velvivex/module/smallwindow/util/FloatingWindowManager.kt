/*
 * Reports whether more than one window from AdExtension's list is tied to the given activity: it
 * finds the activity's decor view in the view list, then compares tokens in the layout-params list
 * at matching positions.
 */
package com.rallerel.oversea.play.velvivex.module.smallwindow.util

import android.app.Activity
import floatwindow.AdExtension

/**
 * 工具类，用于检测当前Activity是否还有除自身外的其他窗口（如悬浮窗）
 */
object FloatingWindowManager {

    /**
     * 检测与当前Activity相关的窗口是否多于一个
     * 
     * @param activity 当前Activity实例
     * @return 如果token与当前Activity相同、为空或与当前窗口相同的窗口多于一个返回true，否则返回false
     */
    fun hasOtherFloatingWindows(activity: Activity): Boolean {
        return try {
            // 获取Activity的根视图
            val decorView = activity.window.decorView
            
            // 获取Activity的token
            val activityToken = decorView.windowToken
            
            // 获取所有窗口的视图和布局参数
            val views = AdExtension.getWindowViews()
            // The index found in views is used to read layoutParams, so the two lists are taken as
            // aligned by position.
            val layoutParams = AdExtension.getWindowLayoutParams()
            
            // 找到当前Activity的根视图在列表中的索引
            val index = views.toList().indexOfFirst { it == decorView }
            
            if (index == -1) {
                // 当前Activity不在窗口列表中，返回false
                return false
            }
            
            // 获取当前视图的布局参数
            val currentLayoutParams = layoutParams[index]
            
            // 统计token与当前Activity相同、为空或与当前窗口相同的窗口
            val tokens = layoutParams.map { it.token }
            // The activity's own entry always matches its own token, and any token-less window
            // matches too.
            val relatedTokens = tokens.filter { token -> 
                token == activityToken || token == null || token == currentLayoutParams.token 
            }
            
            // Example: activity window plus one null-token window counts 2, giving true; the
            // activity window alone counts 1, giving false.
            relatedTokens.size > 1
        } catch (e: Exception) {
            // 如果获取失败，默认返回false
            false
        }
    }
}
