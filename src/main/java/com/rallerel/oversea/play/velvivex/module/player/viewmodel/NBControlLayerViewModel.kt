/*
 * Keeps the seek-preview and chapter-point state behind a player control layer. setSeekData turns
 * SeekPreviewData into seekPreviewParams: it starts one background download per sprite image, with
 * a load state per slot, and parses the range and level strings into int arrays. Each finished
 * download writes its file back only if its slot still matches the current data. findPreviewIndex
 * and findSegmentIndex then map a seek time to a sprite image and to a row inside it. setPointData
 * separately splits points into head and tail times and a list of the others.
 */
package com.rallerel.oversea.play.velvivex.module.player.viewmodel

import android.text.TextUtils
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.cyvenor.imagelib.ImageLoader
import java.io.File
import java.lang.ref.WeakReference
import jw.PlayerCore
import ju.ImageLoadCallback
import m5.TaskRunner
import com.rallerel.imgo.AppContextHolder
import intent.BaseIntent
import ni.PointData
import ni.SeekPreviewData
import viewmodel.BaseViewModel
import yd.SeekPreviewParams

class NBControlLayerViewModel(val taskStarter: PlayerCore) : BaseViewModel() {

    val seekPreviewParams by lazy { SeekPreviewParams() }
    /**
     * -1 means no point of that type; setPointData resets both before reading new points, so they
     * stay -1 when no type 1 or type 2 entry has a time.
     */
    var headPosition = -1
    var tailPosition = -1
    var pointDataList = mutableListOf<PointData>()
    private var seekData: SeekPreviewData? = null

    var seeking = false

    /**
     * Values written into seekPreviewParams.loadStates; a slot holds 0, the IntArray default,
     * until downloadSeekImages marks it STATE_LOADING.
     */
    object SeekLoadState {
        const val STATE_LOADING = 1
        const val STATE_LOADED = 2
        const val STATE_FAILED = 3
    }

    /**
     * Binary search over the ascending row seconds of image offsetSegment: returns the exact
     * match, otherwise right, the index of the last value below currentSegment. Example: row
     * [0,10,20,30] and 25 narrow to left=3, right=2, returning 2. A value below the first gives
     * -1; a missing row gives 0.
     */
    fun findSegmentIndex(currentSegment: Int, offsetSegment: Int): Int {
        // 使用二分查找法查找当前行的合适索引
        val segments = seekPreviewParams.levels?.get(offsetSegment) ?: return 0
        var left = 0
        var right = segments.size - 1
        while (left <= right) {
            // Same as (left + right) / 2, but the sum cannot overflow Int.
            val mid = (right - left) / 2 + left
            val midValue = segments[mid]
            if (currentSegment < midValue) {
                right = mid - 1
            } else if (currentSegment > midValue) {
                left = mid + 1
            } else {
                return mid
            }
        }
        return right
    }

    /**
     * seekData is assigned before the emptiness check, so an incomplete set is still kept while
     * the parsed arrays are cleared. Downloads start first so imageFiles and loadStates are sized
     * to the urls before parsing.
     */
    fun setSeekData(c: SeekPreviewData?) {
        if (VideoOrientationContainer.isShowing()) {
            clearSeekData()
            return
        }
        seekData = c
        if (seekData?.imageUrls.isNullOrEmpty() || seekData?.ranges.isNullOrEmpty() || seekData?.levels.isNullOrEmpty()) {
            clearSeekData()
            return
        }
        downloadSeekImages()
        parseSeekRanges()
        parseSeekLevels()
    }

    private fun parseSeekRanges() {
        val ranges = seekData?.ranges
        if (ranges.isNullOrEmpty()) {
            return
        }
        val length = ranges.size
        // One slot per range string; null entries are skipped and stay null.
        seekPreviewParams.ranges = arrayOfNulls(length)
        for (i in 0 until length) {
            val range = ranges[i] ?: continue
            seekPreviewParams.ranges?.set(i, splitToInts(range, "*"))
        }
    }

    /**
     * Example: "12*34" with "*" gives [12, 34]. Kotlin's split takes the delimiter literally, not
     * as a regex. A non-numeric or empty token makes toInt throw NumberFormatException.
     */
    private fun splitToInts(s: String, delimiter: String): IntArray {
        val tokens = s.split(delimiter).toTypedArray()
        val result = IntArray(tokens.size)
        for (i in tokens.indices) {
            result[i] = tokens[i].toInt()
        }
        return result
    }

    //每一行雪碧图中对应的秒数
    private fun parseSeekLevels() {
        val levels = seekData?.levels
        if (levels.isNullOrEmpty()) {
            return
        }
        val length = levels.size
        seekPreviewParams.levels = arrayOfNulls(length)
        for (i in 0 until length) {
            val level = levels[i] ?: continue
            // Example: "0|5|10" becomes [0, 5, 10], the seconds findPreviewIndex and
            // findSegmentIndex compare against.
            val levelsArray = splitToInts(level, "|")
            seekPreviewParams.levels?.set(i, levelsArray)
        }
    }

    /**
     * seekData itself is left as is; only the parsed arrays are dropped.
     */
    fun clearSeekData() {
        seekPreviewParams.imageFiles = null
        seekPreviewParams.loadStates = null
        seekPreviewParams.ranges = null
        seekPreviewParams.levels = null
    }

    fun setPointData(pointData: List<PointData?>?) {
        // The list and positions are rewritten inside the submitted task, not on the caller's
        // thread.
        TaskRunner.execute {
            pointDataList.clear()
            headPosition = -1
            tailPosition = -1
            if (!pointData.isNullOrEmpty()) {
                pointData.forEach {
                    if (it == null) return@forEach
                    // Type 1 sets the head and type 2 the tail; a later point of the same type
                    // overwrites an earlier one. All other types are kept in order.
                    when (it.type) {
                        1 -> {
                            it.time?.let { time -> headPosition = time.toInt() }
                        }
                        2 -> {
                            it.time?.let { time -> tailPosition = time.toInt() }
                        }
                        else -> {
                            pointDataList.add(it)
                        }
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: BaseIntent) {
    }

    // 下载图片。
    private fun downloadSeekImages() {
        val fileUrls = seekData?.imageUrls ?: return
        // Both arrays are replaced before any task is queued, so a download still running for
        // older data finds different arrays and url when it completes.
        seekPreviewParams.imageFiles = arrayOfNulls(fileUrls.size)
        seekPreviewParams.loadStates = IntArray(fileUrls.size)
        for (index in fileUrls.indices) {
            val imageUrl = fileUrls[index]
            seekPreviewParams.loadStates?.set(index, SeekLoadState.STATE_LOADING)
            // Each download is queued through TaskRunner, which hands it to ThreadManager's
            // unimportant service.
            TaskRunner.execute {
                ThreadManager.getUnimportantService().execute(SeekImageTask(this, index, imageUrl))
            }
        }
    }

    internal class SeekImageTask(cd: NBControlLayerViewModel, index: Int, imageUrl: String?) : Runnable {
        /**
         * The weak reference lets a pending download end quietly once the view model has been
         * collected.
         */
        private val viewModelRef: WeakReference<NBControlLayerViewModel> = WeakReference(cd)
        private val index: Int = index
        private val imageUrl: String? = imageUrl
        override fun run() {
            val viewModel = viewModelRef.get() ?: return
            // Returns without downloading when the arrays were cleared, the index no longer fits,
            // or the url is empty; the slot then keeps its current state.
            if (viewModel.seekPreviewParams.imageFiles == null || index >= viewModel.seekPreviewParams.imageFiles!!.size || viewModel.seekData == null || viewModel.seekData?.imageUrls == null || index >= viewModel.seekData!!.imageUrls!!.size || TextUtils.isEmpty(imageUrl)
            ) {
                return
            }
            ImageLoader.downloadImage(AppContextHolder.getContext(), imageUrl, object : ImageLoadCallback {
                override fun onSuccess(file: File) {
                    val cd = viewModelRef.get() ?: return
                    // Newer seek data can replace the arrays while the download runs, so validity,
                    // bounds and the slot's url are checked again before writing.
                    if (!cd.seekPreviewParams.isValid) {
                        return
                    }
                    // Comparing the slot's current url with this task's url keeps a file from
                    // older seek data out of a slot now used by newer data.
                    if (index >= cd.seekPreviewParams.imageFiles!!.size || index >= cd.seekPreviewParams.loadStates!!.size || cd.seekData?.imageUrls?.getOrNull(index) != imageUrl) {
                        return
                    }
                    cd.seekPreviewParams.imageFiles?.set(index, file)
                    cd.seekPreviewParams.loadStates?.set(index, SeekLoadState.STATE_LOADED)
                }

                // Marks the slot failed after the same collected and isValid checks as onSuccess.
                override fun onError() {
                    val cd = viewModelRef.get() ?: return
                    if (!cd.seekPreviewParams.isValid) {
                        return
                    }
                    if (index >= viewModel.seekPreviewParams.loadStates!!.size) {
                        return
                    }
                    cd.seekPreviewParams.loadStates?.set(index, SeekLoadState.STATE_FAILED)
                }
            })
        }
    }

    /**
     * Example with levels [[0,5],[10,15]] and imageCount 2: 12 gives 1 (inside row 1), 7 gives 0
     * (gap, earlier image), 20 gives 1 (past the end), and -3 gives 0.
     */
    fun findPreviewIndex(seekTime: Int): Int {
        if (seekPreviewParams.levels == null)
            return -1
        if (seekPreviewParams.levels!![0] == null)
            return -1

        // 检查 seekTime 是否早于第一个索引的范围
        val leftTime = seekPreviewParams.levels!![0]!![0]
        if (seekTime < leftTime) {
            return 0
        }

        var lastRect = seekPreviewParams.imageCount - 1
        // When imageCount - 1 is not a row of levels, for example imageCount 0, the search is
        // skipped and -1 is returned.
        if (lastRect in 0..seekPreviewParams.levels!!.size - 1) {
            // 检查 seekTime 是否超出 lastIndex 的范围
            if (seekPreviewParams.levels!![lastRect] != null && seekTime > seekPreviewParams.levels!![lastRect]!![seekPreviewParams.levels!![lastRect]!!.size - 1]) {
                return seekPreviewParams.imageCount - 1
            }

            // 找到当前播放时间对应的缩略图
            for (i in 0 until seekPreviewParams.imageCount) {
                val times = seekPreviewParams.levels!![i]
                if (times != null && (times[0] <= seekTime && times[times.size - 1] >= seekTime)) {
                    return i
                }
            }
            // seekTime 落在两张缩略图之间时，取前一张
            for (i in 0 until seekPreviewParams.imageCount - 1) {
                val times = seekPreviewParams.levels!![i]
                if (times != null) {
                    if (seekPreviewParams.levels!![i + 1] != null && times[times.size - 1] < seekTime &&
                        seekPreviewParams.levels!![i + 1]!![0] > seekTime
                    ) {
                        return i
                    }
                }
            }
        }
        return -1
    }
}
