/*
 * Wraps NBAccelerateSpeedView as a player widget named "accelerateSpeed". updateData keeps the
 * latest AccelerateSpeedData. openUI adds the view to the given container and, only if data has
 * arrived, configures and starts the animation. closeUI stops the animation and removes the view
 * from the container remembered by the last openUI. The view is created once and reused across
 * open and close cycles.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.view.ViewGroup
import app.nbplayer.AccelerateSpeedData
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching

/**
 * 加速/倍速动效ui
 */
class NBAccelerateSpeedViewImpl : PlayerWidget {
    var speedInfo: AccelerateSpeedData? = null
    var speedView: NBAccelerateSpeedView? = null
    var container: ViewGroup? = null

    override fun getName(): String {
        return NAME
    }

    @RunCatching
    override fun updateData(param: Any?) {
        // A null param or one of any other type is ignored, and the previous data is kept.
        if (param is AccelerateSpeedData) {
            speedInfo = param
        }
    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        if (speedView == null) {
            speedView = NBAccelerateSpeedView(context)
        }
        ViewUtils.addFullView(container, speedView)
        this.container = container
        // Without data, the view is still added to the container but not configured or started.
        speedInfo?.let {
            speedView?.apply {
                fullScreen = it.fullScreen
                accelerate = true
                setMaxSpeed(it.maxSpeed)
                // A fixed point is passed. setSpeedForward shifts x = 1559 left by half the screen
                // width whenever the width is under 3118 px.
                setSpeedForward(1559f, 585f)
                startDraw()
            }
        }
    }

    @RunCatching
    override fun closeUI() {
        speedView?.apply {
            stopDraw()
            // Uses the container from the last openUI, which is still null if openUI was never
            // called.
            ViewUtils.removeViewIfPresent(container, this)
        }
    }

    companion object {
        val NAME: String
            get() = "accelerateSpeed"
    }
}
