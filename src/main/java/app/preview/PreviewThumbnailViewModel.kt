/*
 * Loads preview thumbnails and parses their frame layout from a Frame config, then answers
 * position lookups against the parsed time ranges. setConfig is the entry point: it either clears
 * the cache or allocates one file slot and one load state per image URL, queues a background
 * download for each, and parses the "*"-separated sizes and "|"-separated time ranges into the
 * cache. Each ThumbnailLoadTask holds only a weak reference and writes its file and state back by
 * index. updateItems separately sorts point items into a list plus two marker indices.
 */
package app.preview

import android.text.TextUtils
import app.image.callback.FileCallback
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.cyvenor.imagelib.ImageLoader
import app.core.AppContext
import delegate.AdDelegate
import app.extensions.runSafely
import app.http.trace.HttpClient
import intent.BaseIntent
import app.model2.Frame
import app.model2.PointItem
import viewmodel.BaseViewModel
import java.io.File
import java.lang.ref.WeakReference

class PreviewThumbnailViewModel constructor(private val taskStarter: HttpClient) : BaseViewModel() {

    /**
     * Created on first access and shared with the download tasks, which read and write its arrays
     * from callbacks.
     */
    val cache: AdDelegate by lazy(initializer = {
        AdDelegate()
    })

    /**
     * Read by ThumbnailLoadTask to check that its index still fits the current image list.
     */
    private var config: Frame? = null

    private var initialized: Boolean = false


    private var items: MutableList<PointItem> = mutableListOf()
    /**
     * -1 means no marker; set from a type 1 item's start value, as secondIndex is from type 2.
     */
    private var firstIndex: Int = -1
    private var secondIndex: Int = -1


    override fun handleIntent(intent: BaseIntent) {
    }

    fun setConfig(config: Frame?) {
        // Returns before storing the new config, so in small window mode the previous config stays
        // while the cache is emptied.
        if (VideoOrientationContainer.isSmallWindow()) {
            clearCache()
            return
        }
        this.config = config
        // The config is stored even when it fails this check; tasks still in flight then find the
        // files array null and stop.
        if (config == null || config.images.isNullOrEmpty() || config.imgSize.isNullOrEmpty() || config.second.isNullOrEmpty()) {
            clearCache()
            return
        }
        // startLoading allocates the files and loadStates arrays, so it must run before any task
        // callback can index into them.
        startLoading()
        parseStarRanges()
        parseBarRanges()
    }

    private fun startLoading() {
        config?.images?.let {
            // Fresh arrays on each call; a callback for an older config writes into the new arrays
            // whenever its index fits.
            cache.files = arrayOfNulls(it.size)
            cache.loadStates = IntArray(it.size)
            for (i in it.indices) {
                val url = it[i]
                cache.loadStates?.set(i, LoadState.STATE_LOADING)
                runSafely {
                    ThreadManager.getUnimportantService().execute(ThumbnailLoadTask(this, i, url))
                }
            }
        }
    }


    private fun parseStarRanges() {
        config?.imgSize?.let { sizes ->
            if (sizes.isEmpty()) {
                return
            }
            cache.imageSizes = arrayOfNulls(sizes.size)
            for (index in sizes.indices) {
                val size = sizes[index]
                if (size != null) {
                    // For example, "320*180" becomes [320, 180]; null entries leave their slot
                    // null.
                    cache.imageSizes?.set(index, size.splitToInts("*"))
                }
            }
        }
    }

    private fun parseBarRanges() {
        config?.second.let {
            if (it.isNullOrEmpty()) {
                return
            }
            cache.timeRanges = arrayOfNulls(it.size)
            for (index in it.indices) {
                val size = it[index]
                if (size != null) {
                    // For example, "0|5000|10000" becomes [0, 5000, 10000]; findSegmentIndex uses
                    // only each range's first and last values as its bounds.
                    cache.timeRanges?.set(index, size.splitToInts("|"))
                }
            }
        }
    }

    /**
     * Parts are converted with toInt, so an empty or non-numeric part such as "1||2" throws
     * NumberFormatException out of setConfig.
     */
    private fun String.splitToInts(separator: String): IntArray {
        val parts = split(separator).toTypedArray()
        val result = IntArray(parts.size)
        for (i in parts.indices) {
            result[i] = parts[i].toInt()
        }
        return result
    }

    private fun clearCache() {
        cache.files = null
        cache.loadStates = null
        cache.imageSizes = null
        cache.timeRanges = null
    }

    class ThumbnailLoadTask constructor(cd: PreviewThumbnailViewModel, private val index: Int, private val url: String?) : Runnable {

        /**
         * Weak, so a queued task does not keep the view model alive; if it has been collected, the
         * task returns without downloading.
         */
        private val viewRef: WeakReference<PreviewThumbnailViewModel>? = WeakReference(cd)

        override fun run() {
            val view = viewRef?.get() ?: return
            if (view.cache.files == null || index >= view.cache.files!!.size
                || view.config == null || view.config?.images == null
                || index >= view.config!!.images!!.size
                || TextUtils.isEmpty(url)
            ) {
                return
            }
            ImageLoader.downloadFile(AppContext.getContext(), url, object : FileCallback {
                override fun onSuccess(file: File) {
                    val view = viewRef?.get() ?: return
                    // Checked again after the asynchronous download, since the cache may have been
                    // cleared or resized meanwhile.
                    if (!view.cache.isReady) {
                        return
                    }
                    if (index >= view.cache.files!!.size
                        || index >= view.cache.loadStates!!.size
                    ) {
                        return
                    }
                    view.cache.files?.set(index, file)
                    view.cache.loadStates?.set(index, LoadState.STATE_LOADED)
                }

                override fun onError() {
                    val current = viewRef?.get() ?: return
                    if (!current.cache.isReady) {
                        return
                    }
                    if (index >= current.cache.loadStates!!.size) {
                        return
                    }
                    current.cache.loadStates?.set(index, LoadState.STATE_FAILED)
                }

            })
        }
    }

    // Returns the index of the time range that contains the position, or -1 if none is found.
    fun findSegmentIndex(relativePos: Int): Int {
        // Example with ranges [[0,100],[200,300]]: 150 falls in no range, so the gap pass returns
        // 0; 250 returns 1.
        if (cache.timeRanges == null || cache.timeRanges?.get(0) == null) {
            return -1
        }
        // Positions before the first range map to the first segment rather than to -1.
        if (relativePos < cache.timeRanges!![0]!![0]) {
            return 0
        }
        val last = cache.rangeCount - 1
        if (last < 0 || last > cache.timeRanges!!.size - 1) {
            return -1
        }
        // Positions past the end of the last counted range map to the last segment.
        if (cache.timeRanges!![last] != null && relativePos > cache.timeRanges!![last]!![cache.timeRanges!![last]!!.size - 1]) {
            return cache.rangeCount - 1
        }

        var direct = 0
        while (direct < cache.rangeCount) {
            val segment = cache.timeRanges!![direct]
            if (segment != null && segment[0] <= relativePos && segment[segment.size - 1] >= relativePos) {
                return direct
            }
            direct++
        }

        // Searches again from the first range for a gap that holds the position.
        direct = 0
        // Stops one short of rangeCount because each step also reads the next range's start.
        while (direct < cache.rangeCount - 1) {
            val segment = cache.timeRanges!![direct]
            if (segment != null && cache.timeRanges!![direct + 1] != null && segment[segment.size - 1] < relativePos && cache.timeRanges!![direct + 1]!![0] > relativePos
            ) {
                return direct
            }
            direct++
        }

        return -1

    }

    fun updateItems(items: List<PointItem>?) {
        runSafely {
            // Clears the list in place, so a list passed to setItems is emptied as well.
            this.items.clear()
            firstIndex = -1
            secondIndex = -1
            if (items.isNullOrEmpty()) {
                return@runSafely
            }
            items.forEach {
                if (it == null) {
                    return@forEach
                }
                val type = it.pointTypeValue
                if (type == null) {
                    this.items.add(it)
                } else {
                    // Type 1 and 2 items are not kept in the list; only their start values are
                    // stored as the first and second indices.
                    when (type) {
                        1 -> {
                            val startValue = it.pointStartValue
                            if (startValue != null) {
                                firstIndex = startValue.toInt()
                            }
                        }
                        2 -> {
                            val startValue = it.pointStartValue
                            if (startValue != null) {
                                secondIndex = startValue.toInt()
                            }
                        }
                        else -> {
                            // Items of any other type, like items with a null type, are kept in
                            // order.
                            this.items.add(it)
                        }
                    }
                }
            }
        }
    }

    // Binary search in the given row; returns the matching index or the last index below the value.
    fun searchInRow(value: Int, row: Int): Int {
        // Returns 0 when timeRanges or the row is null; an out-of-range row index throws.
        var index: Int = 0
        val barRow = cache.timeRanges
        if (barRow != null) {
            val barList = barRow[row]
            if (barList != null) {
                var min = 0
                var max = barList.size - 1
                var mid = 0
                while (min <= max) {
                    mid = min + (max - min) / 2
                    if (value < barList[mid]) {
                        max = mid - 1
                    } else if (value > barList[mid]) {
                        min = mid + 1
                    } else {
                        return mid
                    }
                }
                // On a miss, max ends one below the insertion point; for row [0,10,20], value 15
                // gives 1 and value -5 gives -1.
                index = max
            }
        }

        return index
    }

    /**
     * Codes written into cache.loadStates: 1 when a download is queued, then 2 or 3 from its
     * callback.
     */
    private object LoadState {
        const val STATE_LOADING = 1
        const val STATE_LOADED = 2
        const val STATE_FAILED = 3
    }

    fun getFirstIndex(): Int {
        return firstIndex
    }

    fun setFirstIndex(index: Int) {
        firstIndex = index
    }

    fun getSecondIndex(): Int {
        return secondIndex
    }

    fun setSecondIndex(index: Int) {
        secondIndex = index
    }

    fun getItems(): MutableList<PointItem> {
        return items
    }

    /**
     * Replaces the list reference itself, so the caller's list becomes the one updateItems clears
     * and fills.
     */
    fun setItems(items: MutableList<PointItem>) {
        this.items = items
    }

    fun getTaskStarter(): HttpClient {
        return taskStarter
    }

}
