/*
 * Keeps a follow flag for each creator in memory and pushes changes to the listeners registered
 * under that creator's id. A feed load calls updateFromFeed, which resets the flags when the user
 * changes and then notifies only the creators whose flag moved. setFollowed writes and notifies in
 * one step. A new listener gets the current flag as soon as it registers. User switches clear the
 * flags but keep the listeners.
 */
package app.feed

import android.text.TextUtils
import app.util7.DeviceInfo
import com.mirevio.caltebex.dto.FeedDto
import logutil.Logger2

object FollowCacheManager {
    private val observers: MutableMap<String, MutableList<FeedFollowListener>> =
        mutableMapOf()

    private var userId = ""
    private var followStatus = mutableMapOf<String, Boolean>()

    /**
     * A listener that is already in the list is ignored, so it gets no second initial callback.
     */
    fun addObserver(creatorId: String, observer: FeedFollowListener) {
        val list = observers.getOrPut(creatorId) { mutableListOf() }
        if (!list.contains(observer)) {
            list.add(observer)
            observer.onFollowChanged(
                creatorId,
                isFollowed(creatorId),
                false
            )
        }
    }

    // 获取关注状态
    fun isFollowed(creatorId: String): Boolean {
        // A creator with no cached entry reads as not followed.
        return followStatus[creatorId] == true
    }

    private fun notifyObservers(creatorKeys: Set<String>) {
        // Ids with no stored flag are skipped rather than reported as false.
        creatorKeys.forEach { creatorId ->
            val followed = followStatus[creatorId] ?: return@forEach
            observers[creatorId]?.forEach { listener ->
                listener.onFollowChanged(creatorId, followed, false)
            }
        }
    }

    private fun notifyFollowChanged(
        key: String,
        isFollowed: Boolean,
        isUserAction: Boolean
    ) {
        observers[key]?.forEach { listener ->
            listener.onFollowChanged(key, isFollowed, isUserAction)
        }
    }

    fun removeObserver(creatorId: String, observer: FeedFollowListener) {
        observers[creatorId]?.remove(observer)
    }

    /**
     * 更新关注状态并通知观察者
     * @param creatorId 创作者Id
     * @param followed  是否关注
     */
    fun setFollowed(creatorId: String, followed: Boolean, isCancel: Boolean) {
        // isCancel is passed on to listeners as their isUserAction flag.
        followStatus[creatorId] = followed
        notifyFollowChanged(creatorId, followed, isCancel)
    }

    fun updateFromFeed(feedItemList: List<FeedDto.FeedItem>) {
        // If the user id differs from the one seen at the last call, all flags are cleared, so one
        // account's state is not carried into the next.
        if (!TextUtils.equals(DeviceInfo.getUserId(),userId)) {
            userId = DeviceInfo.getUserId()
            followStatus.clear()
        }

        val creatorKeys = mutableSetOf<String>()
        feedItemList.forEach { item ->
            val creatorId = item.uploadInfo.uuid
            val isFollowed = item.uploadInfo.followStatusBool()
            val saveFollowStatus = followStatus.get(creatorId)
            // A missing entry compares unequal, so it is written too. Cached false with feed true
            // stores true and queues the id, while cached true with feed true only logs.
            if (saveFollowStatus != isFollowed) {
                followStatus[creatorId] = isFollowed
                creatorKeys.add(creatorId)
                Logger2.debug(
                    "setFollowedBatch",
                    "云端 creatorId->$creatorId isFollowed-> $isFollowed || 当前缓存的 ->$saveFollowStatus,判定写入"
                )
            } else {
                Logger2.debug(
                    "setFollowedBatch",
                    "云端 creatorId->$creatorId isFollowed-> $isFollowed || 当前缓存的 ->$saveFollowStatus,状态相同，不必写入"
                )
            }
        }
        // 仅通知变化的观察者
        notifyObservers(creatorKeys)

    }
}
