/*
 * Batch-queries favourite status for the feed items supplied by itemsProvider and hands the merged
 * result to updateState. refresh groups items by clipId, sends one query per group through a
 * CollectRepository kept per clipId, and calls updateState once after every group has answered. A
 * session listener calls refresh again on login. register and unregister add and remove that
 * listener, so calls to them should be paired.
 */
package tellato.collect2

import app.logging.runOnMainThread
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.tellato.dto.FeedDto
import java.util.concurrent.atomic.AtomicInteger
import sessionapi.OnSessionChangedListener

/**
 * 批量刷新收藏状态。
 *
 * 职责：
 * - 按 clipId 分组、批量查询收藏状态；
 * - 登录态变更（SessionManager）时自动重新请求；
 * - 查询结果通过 [updateState] 回调交给调用方。
 */
class CollectStatusRefresher(
    /** 按 clipId 延迟构造 collectRepository */
    private val collectRepositoryFactory: () -> CollectRepository = { CollectRepository() },
    private val itemsProvider: () -> List<FeedDto.FeedItem>,
    /** 接收合并后的收藏状态 Map */
    private val updateState: (Map<String, Boolean>) -> Unit,
) {
    // Repositories are cached per clipId and reused by later refreshes, so
    // collectRepositoryFactory runs at most once per distinct clipId for the life of this object.
    private val repositories = mutableMapOf<String, CollectRepository>()

    // 登录态监听：登录后自动刷新本页收藏状态
    private val userInfoListener = object : OnSessionChangedListener {
        override fun onUserInfoChanged(userInfo: UserInfo?) {
            this.runOnMainThread {
                // Only a logged-in state triggers a refresh. A logout is ignored, and the last
                // statuses sent to updateState stay as they are.
                if (SessionManager.isLoggedIn()) {
                    refresh()
                }
            }
        }
    }

    /** 注册登录态监听 */
    fun register() { SessionManager.getInstance().addListener(userInfoListener) }

    /** 注销登录态监听 */
    fun unregister() { SessionManager.getInstance().removeListener(userInfoListener) }

    /**
     * 主动刷新。
     * 未登录时直接返回（等待登录后由监听器触发）。
     */
    fun refresh() {
        // While logged out, nothing is queried and updateState is not called.
        if (!SessionManager.isLoggedIn()) return

        // 按 clipId 分组，丢弃 clipId 或 videoId 为空的分组
        val groups = itemsProvider()
            .groupBy { it.clipId }
            .mapNotNull { (clipId, groupItems) ->
                val videoIds = groupItems.mapNotNull { it.videoId?.takeIf { id -> id.isNotEmpty() } }
                // Null clipIds form one group, which is then dropped. For example, items (c1,v1),
                // (c1,""), (c1,null) and (null,v2) become the single group c1 to [v1].
                if (clipId.isNullOrEmpty() || videoIds.isEmpty()) null
                else clipId to videoIds
            }
        // With no valid group, updateState is not called, so callers keep their previous state.
        if (groups.isEmpty()) return

        // 多分组并发查询，全部完成后合并结果一次性更新
        val collected = mutableMapOf<String, Boolean>()
        // Countdown shared by the group callbacks. With three groups it starts at 3, and only the
        // callback that brings it to 0 calls updateState. If one group's callback never runs, no
        // update is delivered.
        val remaining = AtomicInteger(groups.size)
        groups.forEach { (clipId, videoIds) ->
            repositories.getOrPut(clipId) { collectRepositoryFactory() }
                .queryCollectStatus(clipId, videoIds) { statusMap ->
                    statusMap.forEach { (key, value) -> collected[key] = value }
                    // If two groups report the same key, the value from the callback that runs
                    // later wins.
                    if (remaining.decrementAndGet() == 0) updateState(collected)
                }
        }
    }
}
