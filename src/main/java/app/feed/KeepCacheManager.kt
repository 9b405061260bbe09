/*
 * Caches keep info for each video id and notifies the listeners registered for that id.
 * updateFromFeed resets the cache when the user changes. It then takes feed values only where
 * nothing is cached or the cached value equals the feed's. setKeepInfo always overwrites and
 * notifies, passing on the caller's isUserAction flag.
 */
package app.feed

import android.text.TextUtils
import app.util7.DeviceInfo
import com.mirevio.caltebex.dto.FeedDto

object KeepCacheManager {
    private val observers: MutableMap<String, MutableList<FeedKeepListener>> =
        mutableMapOf()

    private var userId = ""
    private var keepInfos = mutableMapOf<String, FeedDto.KeepInfo>() //每个视频的收藏信息（以 videoId 为 key）

    /**
     * A listener is called at once with the cached info on its first registration, and that info
     * may be null.
     */
    fun addObserver(videoId: String, observer: FeedKeepListener) {
        val list = observers.getOrPut(videoId) { mutableListOf() }
        if (!list.contains(observer)) {
            list.add(observer)
            observer.onKeepChanged(videoId, getKeepInfo(videoId), false)
        }
    }

    // 获取收藏信息
    fun getKeepInfo(videoId: String): FeedDto.KeepInfo? {
        return keepInfos[videoId]
    }

    private fun notifyObservers(idcards: Set<String>) {
        // Ids with no cached entry are skipped.
        idcards.forEach { idcard ->
            val kepInfo = keepInfos[idcard] ?: return@forEach
            observers[idcard]?.forEach { listener ->
                listener.onKeepChanged(idcard, kepInfo, false)
            }
        }
    }

    private fun notifyKeepChanged(
        idcard: String,
        kepInfo: FeedDto.KeepInfo?,
        isUserAction: Boolean
    ) {
        observers[idcard]?.forEach { listener ->
            listener.onKeepChanged(idcard, kepInfo, isUserAction)
        }
    }

    fun removeObserver(videoId: String, observer: FeedKeepListener) {
        observers[videoId]?.remove(observer)
    }

    fun setKeepInfo(videoId: String, keepInfo: FeedDto.KeepInfo, isUserAction: Boolean) {
        keepInfos[videoId] = keepInfo
        notifyKeepChanged(videoId, keepInfo, isUserAction)
    }



    fun updateFromFeed(feedItemList: List<FeedDto.FeedItem>) {
        // A new user id drops all cached keep info.
        if (!TextUtils.equals(DeviceInfo.getUserId(),userId)) {
            userId = DeviceInfo.getUserId()
            keepInfos.clear()
        }

        val idcards = mutableSetOf<String>()
        feedItemList.forEach { item ->
            val vd = item.videoItem.videoId
            val kp = item.keepInfo
            val saveInfo = keepInfos.get(vd)
            // If the cached info is non-null and differs from the feed's (say cached X, feed Y),
            // the cache keeps X and the id is not notified. An equal value is written again and is
            // still notified.
            if (saveInfo == null) {
                //没有缓存
                keepInfos[vd] = kp
                idcards.add(vd)
            } else if (saveInfo == kp){
                //缓存相同：重新写入；缓存不同则保留缓存
                keepInfos[vd] = kp
                idcards.add(vd)
            }
        }
        // 仅通知变化的观察者
        notifyObservers(idcards)
    }
}
