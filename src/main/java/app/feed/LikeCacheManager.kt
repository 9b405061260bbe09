/*
 * Caches like info for each video id and notifies the listeners registered for that id.
 * updateFromFeed clears the cache when the user changes, then accepts feed data only where the
 * cache is empty or holds an equal value. setLikeInfo replaces the entry outright and notifies
 * with the caller's isUserAction flag.
 */
package app.feed

import android.text.TextUtils
import app.util7.DeviceInfo
import com.mirevio.caltebex.dto.FeedDto

object LikeCacheManager {
    private val observers: MutableMap<String, MutableList<FeedLikeListener>> =
        mutableMapOf()

    private var userId = ""
    private var likeInfos = mutableMapOf<String, FeedDto.LikeInfo>() //每个视频的点赞信息（以 videoId 为 key）

    /**
     * A repeated registration does nothing. A first registration triggers one callback with the
     * current info, which may be null.
     */
    fun addObserver(videoId: String, observer: FeedLikeListener) {
        val list = observers.getOrPut(videoId) { mutableListOf() }
        if (!list.contains(observer)) {
            list.add(observer)
            observer.onLikeChanged(videoId, getLikeInfo(videoId), false)
        }
    }

    // 获取点赞信息
    fun getLikeInfo(videoId: String): FeedDto.LikeInfo? {
        return likeInfos[videoId]
    }

    private fun notifyObservers(idcards: Set<String>) {
        // Ids with no cached entry produce no callback.
        idcards.forEach { idcard ->
            val kepInfo = likeInfos[idcard] ?: return@forEach
            observers[idcard]?.forEach { listener ->
                listener.onLikeChanged(idcard, kepInfo, false)
            }
        }
    }

    private fun notifyLikeChanged(
        idcard: String,
        kepInfo: FeedDto.LikeInfo?,
        isUserAction: Boolean
    ) {
        observers[idcard]?.forEach { listener ->
            listener.onLikeChanged(idcard, kepInfo, isUserAction)
        }
    }

    fun removeObserver(videoId: String, observer: FeedLikeListener) {
        observers[videoId]?.remove(observer)
    }

    fun setLikeInfo(videoId: String, likeInfo: FeedDto.LikeInfo, isUserAction: Boolean) {
        likeInfos[videoId] = likeInfo
        notifyLikeChanged(videoId, likeInfo, isUserAction)
    }



    fun updateFromFeed(feedItemList: List<FeedDto.FeedItem>) {
        // When the user changes, all like info cached for the previous user is removed.
        if (!TextUtils.equals(DeviceInfo.getUserId(),userId)) {
            userId = DeviceInfo.getUserId()
            likeInfos.clear()
        }

        val idcards = mutableSetOf<String>()
        feedItemList.forEach { item ->
            val vd = item.videoItem.videoId
            val kp = item.likeInfo
            val saveInfo = likeInfos.get(vd)
            // With cached A and feed B unequal, A stays and no listener hears of B. With equal
            // values the entry is rewritten and listeners are notified anyway.
            if (saveInfo == null) {
                //没有缓存
                likeInfos[vd] = kp
                idcards.add(vd)
            } else if (saveInfo == kp){
                //缓存相同：重新写入；缓存不同则保留缓存
                likeInfos[vd] = kp
                idcards.add(vd)
            }
        }
        // 仅通知变化的观察者
        notifyObservers(idcards)
    }
}
