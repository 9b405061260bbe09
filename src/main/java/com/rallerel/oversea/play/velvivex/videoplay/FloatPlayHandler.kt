/*
 * Floating window callback that hands the window's pause and play requests straight to the
 * activity's matching static handlers. It adds no logic or state of its own.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import floatwindow.FloatingWindowManager

class FloatPlayHandler(
    private val activity: MGVideoPlayActivity
) : FloatingWindowManager.FloatPlayCallback {

    @WithTryCatchRuntime
    override fun onFloatPlayNeedPause() {
        MGVideoPlayActivity.callHandleFloatPlayNeedPause(activity)
    }

    @WithTryCatchRuntime
    override fun onFloatPlayNeedPlay() {
        MGVideoPlayActivity.callHandleFloatPlayNeedPlay(activity)
    }

}
