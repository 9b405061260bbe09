/*
 * Asks a PlayProvider, found through ARouter, to add or remove a collect for a video, and reports
 * the result through a callback. Successful changes are also broadcast to registered listeners via
 * runOnMainThread. Listeners are held by WeakReference so registering does not keep them alive,
 * and cleared references are pruned on add and remove.
 */
package tellato.collect

import app.logging.runOnMainThread
import app.route2.CollectCallback
import app.route2.PlayProvider
import app.util7.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oversea.play_api.CollectCheckNewEntity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object TellaToCollectManager {
    const val collectType = 3
    private const val tag = "TellaToCollect"
    private val listeners = CopyOnWriteArrayList<WeakReference<CollectListener>>()
    /**
     * lazy runs the lookup once and caches the result, including null. A failed lookup is
     * therefore not retried, and collect then reports false at once.
     */
    private val playProvider by lazy {
        try {
            ARouter.getInstance().build("/play/provider").navigation() as? PlayProvider
        } catch (e: Exception) {
            Logger2.info(tag, "get IPlayProvider failed: ${e.message}")
            null
        }
    }

    val hasPlayProvider: Boolean
        get() = playProvider != null

    fun collect(videoId: String, collected: Boolean, onResult: (Boolean) -> Unit) {
        val provider = playProvider
        if (provider == null) {
            Logger2.info(tag, "IPlayProvider unavailable, skip collect. videoId=$videoId")
            onResult.invoke(false)
            return
        }
        // The flag, the video id, two empty strings and collectType 3 are passed through to the
        // provider.
        provider.openPlayerDetail(
            collected,
            videoId,
            "",
            "",
            collectType,
            object : CollectCallback {
                // onResult can fire more than once: false when the request starts, then true on
                // success.
                override fun onCollectStart() {
                    onResult.invoke(false)
                }

                // Only the success callbacks notify listeners. Failure reports false without a
                // broadcast, and cancel, isCollect and onCollectStatus do nothing.
                override fun collectSuccess() {
                    onResult.invoke(true)
                    notifyCollectChanged(videoId, true)
                }

                override fun removeSuccess() {
                    onResult.invoke(true)
                    notifyCollectChanged(videoId, false)
                }

                override fun collectFail() {
                    onResult.invoke(false)
                }

                override fun onCollectCancel() {}

                override fun isCollect(
                    collectCheckNewEntity: CollectCheckNewEntity?,
                    isCollect: Boolean
                ) {
                }

                override fun onCollectStatus(status: Int) {}
            }
        )
    }

    /**
     * Purging first removes any existing registration of the same instance (by identity), so
     * adding it again does not duplicate it. It also drops cleared references.
     */
    fun addListener(listener: CollectListener) {
        purgeListeners(listener)
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: CollectListener) {
        purgeListeners(listener)
    }

    private fun notifyCollectChanged(videoId: String, collected: Boolean) {
        runOnMainThread {
            notifyListeners(videoId, collected)
        }
    }

    private fun notifyListeners(videoId: String, collected: Boolean) {
        // The CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed during
        // notification do not disturb the loop. Cleared references are skipped here, not removed.
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().get()
            if (listener != null) {
                listener.onCollectChanged(videoId, collected)
            }
        }
    }

    private fun purgeListeners(listener: CollectListener?) {
        // Iterating backward means removeAt never shifts indices that are still to be visited.
        for (index in listeners.size - 1 downTo 0) {
            val ref = listeners[index]
            if (ref.get() == null || ref.get() === listener) {
                listeners.removeAt(index)
            }
        }
    }

    interface CollectListener {
        fun onCollectChanged(videoId: String, collected: Boolean)
    }
}
