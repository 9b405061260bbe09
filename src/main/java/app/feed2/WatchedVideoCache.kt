/*
 * Tracks watched video ids for one user at a time, and every read and write happens under the same
 * lock. markWatched and unmarkWatched make the current device user the owner, first dropping the
 * previous owner's set. isWatched never changes the owner and returns false whenever the current
 * user is not the owner. Example: user A marks v1, then B signs in; isWatched(v1) is false, and
 * B's first mark removes A's set.
 */
package app.feed2

import app.util7.DeviceInfo
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.withLock

/**
 * 已观看视频ID缓存（高并发安全，按用户隔离）
 * - 使用 ConcurrentHashMap 支持高并发读取
 * - 切换用户时自动清空缓存，避免用户间数据泄露
 */
object WatchedVideoCache {

    // 保护用户切换与缓存读写的锁
    private val lock = java.util.concurrent.locks.ReentrantLock()

    // 每个用户单独的缓存
    private val userVideoMap = ConcurrentHashMap<String, ConcurrentHashMap<String, Boolean>>()

    // 当前缓存所属的用户ID
    private var currentUserId: String? = null

    // 获取或创建用户的缓存
    private fun getOrCreateUserMap(userId: String): ConcurrentHashMap<String, Boolean> {
        return userVideoMap.getOrPut(userId) { ConcurrentHashMap() }
    }

    // 切换用户时调用
    private fun clearCache() {
        currentUserId?.let { userVideoMap.remove(it) }
    }

    // 读取接口
    fun isWatched(videoId: String): Boolean {
        val now = DeviceInfo.getUserId()
        lock.withLock {
            if (currentUserId != now) {
                return false
            }
            return userVideoMap[now]?.get(videoId) ?: false
        }
    }

    // 标记为已观看（用户变化时先清空旧用户缓存）
    fun markWatched(videoId: String) {
        lock.withLock {
            if (currentUserId != DeviceInfo.getUserId()) {
                clearCache()
                currentUserId = DeviceInfo.getUserId()
            }
            getOrCreateUserMap(currentUserId ?: "")[videoId] = true
        }
    }

    // 取消已观看标记（用户变化时先清空旧用户缓存）
    fun unmarkWatched(videoId: String) {
        val now = DeviceInfo.getUserId()
        lock.withLock {
            if (currentUserId != now) {
                clearCache()
                currentUserId = now
            }
            // Looked up by the current user, who is now the owner; the set is removed once it is
            // empty so no empty entry stays behind.
            val userMap = userVideoMap[now]
            userMap?.remove(videoId)
            if (userMap?.isEmpty() == true) {
                userVideoMap.remove(now)
            }
        }
    }

    fun clearAll() {
        lock.withLock {
            clearCache()
            currentUserId = null
        }
    }
}
