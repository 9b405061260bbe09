/*
 * Times the stages of starting live playback with SystemClock.elapsedRealtime and reports each
 * duration through VodPlayConsumeReport.reportConsume under a fixed key. A timestamp of 0 means
 * the stage has not started. Each timestamp is cleared after use, so a stage reports at most once
 * until it is marked again. For correct numbers, onFreeStart and onFreeTipShow come before
 * onStartPlay, onStartPlay comes before onPlayPrepare, and onFirstFrame comes last. The free-tip
 * and ad durations are stored and then subtracted from the total in onFirstFrame.
 */
package com.rallerel.oversea.live.erlang.report

import android.os.SystemClock

import app.log4.LogController
import com.rallerel.oversea.report.ReportEvents.VodPlayConsumeReport
import com.cyvenor.aop.RunCatching

class ErlangUMPlayReporter {

    companion object {
        private const val TAG = "[ErlangUMPlayReporter]"
    }
    private var startPlayTime = 0L
    private var prepareTime = 0L
    private var firstFrameTime = 0L
    private var timing = false
    private var startTime = 0L
    private var freeTipTime = 0L
    private var freeShowCost = 0L
    private var adCostTime = 0L
    private var adStartTime = 0L
    private var freeStartTime = 0L

    fun reset(){
    }

    fun startTiming() {
        startTime = SystemClock.elapsedRealtime()
        timing = true
    }

    @RunCatching
    fun onAdEnd() {
        // 广告结束，计算广告耗时
        if (adStartTime > 0) {
            // The ad duration is kept until onFirstFrame subtracts it. Clearing adStartTime stops
            // a second onAdEnd from overwriting it.
            adCostTime = SystemClock.elapsedRealtime() - adStartTime
            adStartTime = 0
        }
    }

    @RunCatching
    fun onAdStart() {
        adStartTime = SystemClock.elapsedRealtime()
    }

    @RunCatching
    fun onFirstFrame() {
        firstFrameTime = SystemClock.elapsedRealtime()
        if (prepareTime > 0) {
            // This measures from onPlayPrepare to the first frame. It is skipped when
            // onPlayPrepare was not called since the last first frame.
            val prepare2FirstFrame = firstFrameTime - prepareTime
            LogController.logDebug("170", TAG, "prepare2FirstFrame=$prepare2FirstFrame")
            if (prepare2FirstFrame > 0) {
                VodPlayConsumeReport.reportConsume("Live-Render-Consume", prepare2FirstFrame.toInt())
            }
            prepareTime = 0
        }
        // 计算消耗. 其中包含了首帧等待时间，从start起计时，到首帧刷得
        if (timing) {
            // Example: startTime 1000, first frame 5000, freeShowCost 500 and adCostTime 1500 give
            // a total of 2000 ms.
            val totalCost = (firstFrameTime - startTime) - freeShowCost - adCostTime
            LogController.logDebug("170", TAG, " FreeShowCostTime=$freeShowCost,AdCostTime=$adCostTime,TotalCost=$totalCost")
            // Only totals from 1 to 11999 ms are reported. Non-positive or longer values are
            // logged but dropped.
            if (totalCost in 1..11999) {
                VodPlayConsumeReport.reportConsume("Live-Consume", totalCost.toInt())
            }
            // Clearing these values makes the next total need a new startTiming and removes the
            // old deductions.
            timing = false
            freeShowCost = 0
            adCostTime = 0
        }
    }

    /**
     * 免流开始
     */
    @RunCatching
    fun onFreeStart() {
        freeStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * 展示免流Tip
     */
    @RunCatching
    fun onFreeTipShow() {
        freeTipTime = SystemClock.elapsedRealtime()
    }

    /**
     * 准备播放
     */
    @RunCatching
    fun onPlayPrepare() {
        prepareTime = SystemClock.elapsedRealtime()
        if (startPlayTime > 0) {
            // Only positive gaps since onStartPlay are reported.
            val onPrepareCost = prepareTime - startPlayTime
            if(onPrepareCost>0){
                LogController.logDebug("170", TAG, "onPrepareCost=$onPrepareCost")
                VodPlayConsumeReport.reportConsume("Live-Prepare-Consume", onPrepareCost.toInt())
            }
            startPlayTime = 0
        }
    }

    /**
     * 开始播放流程
     */
    @RunCatching
    fun onStartPlay() {
        startPlayTime = SystemClock.elapsedRealtime()

        if (freeStartTime > 0) {
            // The carrier-free stage runs from onFreeStart to now. A negative gap is clamped to 0
            // and still reported.
            var onFreeCost = SystemClock.elapsedRealtime() - freeStartTime
            if (onFreeCost < 0) {
                onFreeCost = 0
            }
            LogController.logDebug("170", TAG, "onFreeCost$onFreeCost")
            VodPlayConsumeReport.reportConsume("Api-CarrierFree-Consume", onFreeCost.toInt())
            freeStartTime = 0
        }

        // 计算免流Tips的展示消耗
        if(freeTipTime > 0){
            // The tip duration is measured up to playback start and later subtracted from the
            // total in onFirstFrame.
            freeShowCost = SystemClock.elapsedRealtime() - freeTipTime
            freeTipTime = 0
        }
    }
}
