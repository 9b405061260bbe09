/*
 * Keeps per-video authorization conclusions for a short-drama player and schedules the AuthStepper
 * tasks that produce them. submit stamps each task with a rising sequence number. If a still-valid
 * PLAYABLE entry matches the definition, it answers from that entry; otherwise enqueueTask runs
 * the task at once while fewer than MAX_PARALLEL are running, or parks it in the immediate or
 * normal queue. Every task callback ends in handleResult, which drops results older than the last
 * accepted one, writes a PLAYABLE, BLOCKED or FAILED entry with its own TTL into results, mirrors
 * the stage into authStates and the trace, and starts the next queued task. Reads go through
 * getResultEntry, which first voids all entries when the language/region key changes and then
 * evicts expired ones. Listener notifications are posted to the main looper, and the @Synchronized
 * methods and handleResult share this object's monitor.
 */
package com.mirevio.tellato.player.core

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.oversea.business.manager.area.AreaManager
import app.tellato.player.DefinitionUtil
import app.tellato.player.PlayData
import app.util7.Logger2
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 短剧鉴权 State 管理器。
 *
 * 职责：
 * ① 维护每个 videoId 的鉴权状态（AuthState）
 * ② 管理鉴权结果存储（results），含 TTL 过期检查
 * ③ 管理异步任务队列（立即/普通两级队列，最多 5 个并发）
 * ④ 管理集合级播放错误
 * ⑤ 管理语言/区域变更联动
 * ⑥ 以单例方式供整个 UI 层使用
 */
object AuthManager {

    const val TAG = "TellaToAuth"

    // 调用链 trace 最多保留条数
    const val MAX_RECORDS = 20

    // ==================== 鉴权任务队列 ====================
    // 维护当前正在执行的任务和等待队列
    private val immediateQueue: ArrayDeque<AuthStepper> = ArrayDeque()    // 立即鉴权队列（队首优先出队）
    /**
     * A waiting task sits both in a deque and in the map of the same level, so membership checks
     * need no deque scan; startTask clears both map entries for its key.
     */
    private val immediateTasks = HashMap<String, AuthStepper>()  // key -> 任务（快速查是否存在）
    private val normalQueue: ArrayDeque<AuthStepper> = ArrayDeque()       // 普通鉴权队列（先进先出）
    private val normalTasks = HashMap<String, AuthStepper>()     // key: "videoId:definition"
    /**
     * Entries are added by startTask before the task starts and removed first thing in
     * handleResult, so this size is what enqueueTask and submit compare with MAX_PARALLEL.
     */
    private val runningTasks = HashMap<String, AuthStepper>()   // 当前正在执行的鉴权（最多5个）
    private const val MAX_PARALLEL = 5  // 最大并行鉴权数

    // 最近完成的鉴权任务（保留用于状态查询，最多 50 个）
    // accessOrder=false：按插入顺序淘汰，查询不影响保留优先级
    private val recentTasks = object : LinkedHashMap<String, AuthStepper>(32, 0.75f, false) {
        // Keeps the 50 most recently finished tasks for getTask; re-inserting an existing key
        // keeps its place, and adding a 51st distinct key drops the first-inserted one.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AuthStepper>) =
            size > 50
    }

    // 鉴权结论实体（带过期时间）
    class ResultEntry(
        val videoId: String,
        val outcome: AuthOutcome,
        val result: PlayData?,
        val expireAt: Long
    )

    // LRU 100个——accessOrder=true：查询即提权，最久未访问的结论先被淘汰
    private val results = object : LinkedHashMap<String, ResultEntry>(100, 0.75f, true) {
        /**
         * Holds one conclusion per videoId, not per definition; because access order is on, every
         * results[videoId] read moves the entry to the tail, and a 101st entry evicts the least
         * recently touched one regardless of its TTL.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ResultEntry>) =
            size > 100
    }

    // 集合级错误记录
    class ClipError(
        val clipId: String,
        val moduleId: String,
        val msg: String,
        val timestamp: Long
    )

    // 合集级错误：LRU 20个，访问序即淘汰
    private val clipErrors = object : LinkedHashMap<String, ClipError>(8, 0.75f, true) {
        /**
         * getClipError and the duplicate check in reportClipError both count as access, so a clip
         * that is looked up often is evicted last.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ClipError>) =
            size > 20
    }

    // 当前语言区域 key（语言切换、区域切换时用于检测组合变化）
    private var currentRegion: String = getRegionKey()

    // 鉴权单元状态：只存在内存缓存
    internal val authStates = HashMap<String, AuthState>()

    // 调用链 trace：key=videoId（最多 20 个，超限按插入序移除最旧）
    private val videoRecords = LinkedHashMap<String, AuthTrace>()

    // 递增序列号：每次提交都会生成最新序列号；结果归档前必须比较，避免旧鉴权晚归覆盖新结论
    private var sequence: Long = 0L

    // 每个 videoId 已接受结果的最新序列号（给 sequence 提供比较基准）
    private val lastSequences = HashMap<String, Long>()

    // ── 鉴权结果广播 ────────────────────────────────
    // 监听者集合
    private val resultListeners = CopyOnWriteArrayList<(PlayData) -> Unit>()

    // ── VideoId 结论变化广播────────────────────────────────
    private val videoIdListeners = CopyOnWriteArrayList<(String) -> Unit>()

    // ── 鉴权过程事件广播（调用链更新 / 合集级错误）────────
    private val videoChangeListeners = CopyOnWriteArrayList<(String) -> Unit>()
    private val clipErrorListeners = CopyOnWriteArrayList<(String) -> Unit>()

    private fun notifyResultListeners(result: PlayData) {
        resultListeners.forEach { it(result) }
    }

    private fun notifyVideoIdListeners(videoId: String) {
        videoIdListeners.forEach { it(videoId) }
    }

    private fun notifyVideoChangeListeners(videoId: String) {
        videoChangeListeners.forEach { it(videoId) }
    }

    private fun notifyClipErrorListeners(clipId: String) {
        clipErrorListeners.forEach { it(clipId) }
    }

    /**
     * All post helpers go through this handler, so every listener runs on the main thread, later
     * than the state change that triggered it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ── 鉴权结果通知：切主线程派发────────────────
    fun postResult(result: PlayData) {
        mainHandler.post { notifyResultListeners(result) }
    }

    // ── VideoId 结论变化通知：切主线程派发────────────────────────
    fun postVideoIdChanged(videoId: String) {
        mainHandler.post { notifyVideoIdListeners(videoId) }
    }

    // ── 调用链 trace 变化通知：无监听者时跳过，否则切主线程派发──────────────
    fun postVideoChangeNotify(videoId: String) {
        // addRecord calls this on every trace write, so nothing is posted while no one listens.
        if (videoChangeListeners.isEmpty()) return
        mainHandler.post { notifyVideoChangeListeners(videoId) }
    }

    // ── 合集级错误通知：切主线程派发────────────────────────────
    fun postClipErrorNotify(clipId: String) {
        mainHandler.post { notifyClipErrorListeners(clipId) }
    }

    // ── 补鉴失败通知：切主线程派发──────────────────────────
    private fun postFailureNotify(videoId: String) {
        mainHandler.post { notifyFailureListeners(videoId) }
    }

    // ==================== 鉴权结果写入 results ====================
    // 写入可播结论 15min TTL + authStates=READY + 通知
    private fun markPlayable(videoId: String, result: PlayData) {
        // The entry deadline is write time plus 15 minutes, e.g. now=1,000,000 gives
        // expireAt=1,900,000; the AuthState's expireAt below receives the write time itself.
        val now = System.currentTimeMillis()
        // Read before overwriting so notifyIfChanged can tell whether the outcome changed; a
        // PLAYABLE to PLAYABLE refresh extends the TTL and posts the result but sends no videoId
        // change.
        val prevOutcome = results[videoId]?.outcome
        val entry = ResultEntry(
            videoId = videoId,
            outcome = AuthOutcome.PLAYABLE,
            result = result,
            expireAt = now + 15 * 60 * 1000L
        )
        results[videoId] = entry

        // ===== 鉴权单元状态更新：成功时一步到 READY =====
        val state = authStates.getOrPut(videoId) { AuthState(videoId) }
        state.stage = AuthState.Stage.READY
        state.source = AuthState.Source.NETWORK
        state.quickFlag = result.retryCount
        // Sum of the result's loadTime and startTime, e.g. 120 + 80 = 200 ms, which the success
        // log prints.
        state.totalCostMs = result.loadTime + result.startTime
        state.expireAt = now

        Logger2.debug(TAG,
            "鉴权成功 videoId=$videoId def=${result.quality} cost=${state.totalCostMs}ms mode=${result.retryCount}"
        )
        Logger2.debug(TAG,
            "「结论写入」results[$videoId] = PLAYABLE{" +
                    "def=${result.quality}, " +
                    "playSource=${result.videoSources?.let { "def" + it.definition }}, " +
                    "keyUrl非空=${!TextUtils.isEmpty(result.playUrl)}, " +
                    "源数=${result.authData?.videoSources?.size ?: 0}, " +
                    "ttl=900000ms, " +
                    "expireAt=${entry.expireAt}}"
        )
        notifyIfChanged(videoId, prevOutcome, AuthOutcome.PLAYABLE)
        postResult(result)
    }

    // ==================== 手动更新 authStates 和调用链 state ====================
    @Synchronized
    fun updateStage(
        videoId: String,
        stage: AuthState.Stage,
        action: String,
        output: String,
        ok: Boolean = true,
        costMs: Long = 0L
    ) {
        // Creates the AuthState on first use and stamps the change time. A stage cost is stored
        // only for L1_DONE/L2_DONE and only when costMs is positive, so the default 0 keeps an
        // earlier measured cost. Unlike the mark methods, results are never touched.
        val state = authStates.getOrPut(videoId) { AuthState(videoId) }
        state.stage = stage
        state.expireAt = System.currentTimeMillis()
        when (stage) {
            AuthState.Stage.L1_DONE -> if (costMs > 0) state.l1CostMs = costMs
            AuthState.Stage.L2_DONE -> if (costMs > 0) state.l2CostMs = costMs
            else -> {}
        }

        addRecord(videoId, stage, action, output, ok, costMs)
    }

    // ==================== 判断结果是否可播放（含 TTL 过期检查）====================
    fun isPlayable(videoId: String): Boolean {
        // getResultEntry runs the region check and TTL eviction first; any stored definition
        // counts here, unlike isPlayableCached.
        val entry = getResultEntry(videoId) ?: return false
        return entry.outcome == AuthOutcome.PLAYABLE &&
                entry.result != null &&
                entry.result.hasPlayableSource()
    }

    // ===============================================================
    // Key 散列（videoId + def 组成 key）
    // ===============================================================
    fun taskKey(videoId: String, definition: Int) = "$videoId:$definition"

    // ===============================================================
    // 语言/区域保护
    // ===============================================================

    /**
     * 延迟区域检测：每次查询结论时顺手比一次，不主动监听 Locale 变更。
     * 语言/区域组合变化时整表作废结论，并逐条发出结论变化通知。
     */
    @Synchronized
    fun refreshRegion() {
        // Runs at the start of every getResultEntry, so a locale or soft-limit change is noticed
        // on the next read rather than when it happens.
        val newKey = getRegionKey()
        if (newKey == currentRegion) return
        val oldKey = currentRegion
        // 复制 key+旧结论快照再清空，供失效通知逐条比对前后结论
        val before = results.map { it.key to it.value.outcome }
        results.clear()
        currentRegion = newKey
        Logger2.debug(TAG, "「语言/区域变化」整表作废结论 $oldKey → $newKey，清掉 ${before.size} 条")
        // Every cleared entry had a non-null outcome and the new one is null, so a videoId change
        // is posted for each; authStates and traces are left as they were.
        before.forEach { (videoId, oldOutcome) -> notifyIfChanged(videoId, oldOutcome, null) }
    }

    // 取 语言_区域/软件限制 组合 key；取值失败时分别回落到默认 Locale 和空串
    fun getRegionKey(): String {
        val locale = (runCatching {
            AreaManager.getInstance().getCurrentLocale()
        }.getOrNull()) ?: Locale.getDefault()
        val softLimitText = runCatching { PlayerSettings.getSoftLimitText() }.getOrNull() ?: ""
        // For example, language zh, country CN and an empty soft-limit text give "zh_CN/".
        return "${locale.language}_${locale.country}/$softLimitText"
    }

    // ==================== 记录结论变化通知 ====================
    // 结论前后不同才发出 VideoId 变化通知
    fun notifyIfChanged(videoId: String, before: AuthOutcome?, after: AuthOutcome?) {
        // null stands for no conclusion, so clearing a PLAYABLE entry (PLAYABLE to null) notifies
        // while clearing nothing (null to null) does not.
        if (before == after) return
        postVideoIdChanged(videoId)
    }

    // 把刚完成的鉴权任务写入 recentTasks，结果未过期则归档到 results，再自动执行下一个等待的任务（如果有）
    private fun handleResult(task: AuthStepper, result: PlayData?) {
        // Called from the stepper callbacks on whatever thread they use, and takes the same
        // monitor as the @Synchronized methods. maxRetries is the definition half of the key, as
        // in submit and startTask, so the running entry is found and removed.
        synchronized(this) {
            val definition = task.maxRetries
            val key = taskKey(task.sourceKey, definition)
            runningTasks.remove(key)
            val videoId = task.sourceKey
            // Recorded for getTask even when the result is then discarded as stale.
            recentTasks[key] = task

            // 过期结果丢弃（不覆盖 results/authStates）
            if (acceptSequence(videoId, task.positionMs)) {
                // Branches are tried in order: a payInfo wins even when playable sources exist,
                // and a null result fails the first two checks and can only keep or fail.
                when {
                    // 需解锁：写 BLOCKED 结论
                    result?.getPayInfo() != null -> {
                        markBlocked(videoId, result)
                    }
                    // 错误码为 0 且可播地址齐全：写 PLAYABLE 结论
                    result?.episode == 0 && result.hasPlayableSource() -> {
                        markPlayable(videoId, result)
                    }
                    // 补鉴失败但已有可播结论：保留原结论继续播放
                    task.canRetry() && isPlayable(videoId) -> {
                        // The old conclusion survives only when the task reports canRetry and a
                        // valid PLAYABLE entry is still present; otherwise the failure overwrites
                        // it with a 5 s FAILED entry.
                        keepOutcomeOnRetryFail(videoId, task, result)
                    }
                    else -> {
                        Logger2.debug(TAG,
                            "鉴权结果判定未通过 videoId=$videoId result=${result != null} payInfo=${result?.getPayInfo() != null} errorCode=${result?.episode} playSource=${result?.videoSources != null} keyUrl=${!TextUtils.isEmpty(result?.playUrl)} m3u8=${!TextUtils.isEmpty(result?.backupUrl)} isValid=${result?.hasPlayableSource()}"
                        )
                        markFailed(videoId, result)
                    }
                }

                // 立即队列优先，队列为空再看普通队列
                pollNextTask()?.let { startTask(it) }
            }
        }
    }

    // 写入鉴权失败结论 5s 冷却 + authStates=FAILED + 通知
    private fun markFailed(videoId: String, result: PlayData?) {
        // The FAILED entry lives 5 s; written at 10,000 it expires at 15,000, and until then
        // isInCooldown is true and non-immediate submits are refused. A null result still records
        // the failure but posts nothing to result listeners.
        val nowForCooldown = System.currentTimeMillis()
        val prevOutcome = results[videoId]?.outcome
        // 写入结论：PlayData 作 reason 载体
        results[videoId] = ResultEntry(videoId, AuthOutcome.FAILED, result, nowForCooldown + 5 * 1000L)
        // 鉴权单元状态更新为 FAILED
        val state = authStates.getOrPut(videoId) { AuthState(videoId) }
        state.stage = AuthState.Stage.FAILED
        state.expireAt = nowForCooldown

        Logger2.debug(
            TAG,
            "鉴权失败 videoId=$videoId code=${result?.episode} tag=${result?.episodeId} msg=${result?.seriesId}（进入 5s 冷却）"
        )

        notifyIfChanged(videoId, prevOutcome, AuthOutcome.FAILED)

        result?.let { postResult(it) }
    }

    // 写入"需解锁/付费"结论 30min TTL + authStates=BLOCKED + 通知（不进冷却）
    private fun markBlocked(videoId: String, result: PlayData) {
        val nowForCache = System.currentTimeMillis()
        val prevEntryAtBlocked = results[videoId]
        val prevOutcome = prevEntryAtBlocked?.outcome
        // 30 minutes is 1,800,000 ms. During that time retryAuthorize refuses and getBlockReason
        // reports the unlock state. isInCooldown stays false for BLOCKED, so a later submit is not
        // held back by cooldown.
        results[videoId] = ResultEntry(videoId, AuthOutcome.BLOCKED, result, nowForCache + 30 * 60 * 1000L)
        // 鉴权单元状态更新为 BLOCKED
        val state = authStates.getOrPut(videoId) { AuthState(videoId) }
        state.stage = AuthState.Stage.BLOCKED
        state.source = AuthState.Source.NETWORK
        state.expireAt = nowForCache

        Logger2.debug(TAG,
            "鉴权需解锁 videoId=$videoId def=${result.quality} （结论写入 results，ttl=1800000ms，不进冷却；before=$prevOutcome）"
        )

        notifyIfChanged(videoId, prevOutcome, AuthOutcome.BLOCKED)

        postResult(result)
    }

    // ==================== 检查鉴权结果是否过期（成功 15min / 失败 5s / 需解锁 30min）====================
    @Synchronized
    fun getResultEntry(videoId: String): ResultEntry? {
        // 延迟区域检测：顺手比一次，变了才整表作废
        refreshRegion()
        // The read also moves a live entry to the tail of the access-ordered map.
        val entry = results[videoId] ?: return null
        val now = System.currentTimeMillis()
        // Expiry is inclusive: an entry with expireAt 15,000 read at 15,000 is removed, a FAILED
        // trace record is written and null is returned.
        if (now >= entry.expireAt) {
            // 过期，在调用链中记录结论失效
            results.remove(videoId)
            addRecord(videoId, AuthState.Stage.FAILED,
                "结论过期淘汰", "TTL 到期", false)
            return null
        }
        return entry
    }

    // ==================== 是否处于失败冷却（结论为 FAILED 且未过期）====================
    @Synchronized
    fun isInCooldown(videoId: String): Boolean {
        // True only for an unexpired FAILED entry, so for at most 5 s after a failure; BLOCKED and
        // PLAYABLE give false.
        return getResultEntry(videoId)?.outcome == AuthOutcome.FAILED
    }

    // ==================== 获取结果判断被阻塞的详细原因，无阻塞时返回 null，区分「已判定阻塞」和「正在鉴权中」 ====================
    @Synchronized
    fun getBlockReason(videoId: String, definition: Int = DefinitionUtil.getDefaultDefinition()): String? {
        // Checks run in a fixed order: PLAYABLE for this definition, BLOCKED, then running,
        // immediate-queued and normal-queued tasks for this key, then FAILED. A failed video that
        // was resubmitted therefore reports as in flight, and a PLAYABLE entry for another
        // definition with nothing pending yields null.
        val key = taskKey(videoId, definition)

        // 已就绪（缓存命中）
        if (isPlayableCached(videoId, definition))
            return "已就绪·缓存命中"

        // 判定阻塞
        if (getResultEntry(videoId)?.outcome == AuthOutcome.BLOCKED)
            return "已判定·需解锁"

        // 正在鉴权中（执行中 / 立即排队 / 普通排队）
        if (runningTasks.containsKey(key)) return "在途·执行中"
        if (immediateTasks.containsKey(key)) return "在途·立即队列"
        if (normalTasks.containsKey(key)) return "在途·普通队列"

        // 判定未通过
        if (getResultEntry(videoId)?.outcome == AuthOutcome.FAILED)
            return "冷却中（5s 内失败过）"

        return null
    }

    // ==================== 合集级播放错误处理（独立于结论系统）====================
    // 在合集级别标记播放错误
    @Synchronized
    fun reportClipError(clipId: String?, moduleId: String, msg: String) {
        // A null or empty clipId is ignored. A repeat with the same module and message returns
        // without refreshing the timestamp or notifying; any difference replaces the entry and
        // notifies.
        val cid = clipId?.takeIf { it.isNotEmpty() } ?: return
        // 相同 clipId 且 module、msg 均未变则跳过
        val existing = clipErrors[cid]
        if (existing?.moduleId == moduleId && existing.msg == msg) return
        clipErrors[cid] = ClipError(cid, moduleId, msg, System.currentTimeMillis())
        Logger2.error(TAG, "「合集级错误」写入 clipId=$cid module=$moduleId msg=$msg")
        postClipErrorNotify(cid)
    }

    // 清除合集级错误
    @Synchronized
    fun clearClipError(clipId: String?) {
        val cid = clipId?.takeIf { it.isNotEmpty() } ?: return
        // Notifies only when an entry was actually removed.
        if (clipErrors.remove(cid) != null) {
            Logger2.debug(TAG, "「合集级错误」清除 clipId=$cid")
            postClipErrorNotify(cid)
        }
    }

    // ==================== 合集级错误查询 ====================
    @Synchronized
    fun getClipError(clipId: String?): ClipError? {
        val cid = clipId?.takeIf { it.isNotEmpty() } ?: return null
        return clipErrors[cid]
    }

    // ==================== 触发重试（防滥用）===================
    // 60s 内自动重鉴 >= 2 次则拒绝；true=放行并立刻计次，false=已拒绝
    private val retryTimes = HashMap<String, ArrayDeque<Long>>()  // key -> 重试时间记录队列

    /**
     * Sliding 60 s window admitting two retries per video, reached from retryAuthorize under the
     * lock; rejected calls are not recorded. Example: admits at 0 and 10,000 ms, rejects at
     * 30,000, then at 61,000 drops the 0 record (61,000 > 60,000) and admits again. A record
     * exactly 60,000 ms old still counts.
     */
    fun allowRetry(videoId: String): Boolean {
        val now = System.currentTimeMillis()
        val queue = retryTimes.getOrPut(videoId) { ArrayDeque() }

        // 移除 60s 前的所有记录
        while (queue.isNotEmpty() && now - queue.first() > 60_000L) {
            queue.pollFirst()
        }

        // 检查是否允许重试
        if (queue.size >= 2) {
            Logger2.debug(TAG,
                "重鉴准入拒绝 videoId=$videoId 60s 内已自动重鉴 ${queue.size} 次（地址持续失效），转 UI 手动重试"
            )
            return false
        }

        // 记录本次重试
        queue.addLast(now)
        return true
    }

    // ==================== 主动失效 ====================

    /**
     * 主动作废结论（不进冷却）。
     * @return 作废前结论是否为 PLAYABLE
     */
    @Synchronized
    fun expireForReason(videoId: String, reason: String = "播放器报 URL 失效"): Boolean {
        // Reading through getResultEntry means an expired entry counts as absent. expireResult
        // runs for any outcome, so FAILED and BLOCKED entries are cleared too, and a trace record
        // is added even when there was no entry.
        val prev = getResultEntry(videoId)
        val wasPlayable = prev?.outcome == AuthOutcome.PLAYABLE
        expireResult(videoId, prev?.outcome, reason)
        return wasPlayable
    }

    /**
     * 重鉴准入：<br>
     * - 失败冷却 FAILED / 需解锁 BLOCKED → 拒绝，原样保留结论<br>
     * - 其余（PLAYABLE 或无结论）→ 经 60s 限流检查，放行时主动作废结论<br>
     *
     * @return 是否放行进入重鉴
     */
    @Synchronized
    fun retryAuthorize(videoId: String, reason: String = "播放器报地址失效"): Boolean {
        // A null outcome, never authorized or already expired, is admitted like PLAYABLE but still
        // passes through allowRetry. Admission clears the entry so the next submit cannot take the
        // cache path.
        val outcome = getResultEntry(videoId)?.outcome
        if (outcome != AuthOutcome.FAILED && outcome != AuthOutcome.BLOCKED) {
            if (!allowRetry(videoId)) return false
            val before = outcome?.toString() ?: "无结论（未鉴权或已过期淘汰）"
            expireResult(videoId, outcome, reason)
            Logger2.debug(TAG,
                "重鉴准入放行 videoId=$videoId 失效前结论=$before")
            return true
        }
        Logger2.debug(TAG,
            "重鉴准入拒绝 videoId=$videoId 结论=$outcome（失败冷却中/需解锁，不自动重走一层）")
        return false
    }

    /**
     * Only an existing AuthState is changed; none is created. before must be the outcome that was
     * present, because notifyIfChanged compares it with null, so passing null sends no videoId
     * notification.
     */
    fun expireResult(videoId: String, before: AuthOutcome?, reason: String) {
        results.remove(videoId)
        addRecord(videoId, AuthState.Stage.FAILED, "主动失效", reason, false)
        authStates[videoId]?.let { state ->
            state.stage = AuthState.Stage.FAILED
            state.expireAt = System.currentTimeMillis()
        }
        notifyIfChanged(videoId, before, null)
    }

    // ==================== 查询方法 ====================
    @Synchronized
    fun getAuthState(videoId: String): AuthState? = authStates[videoId]

    /**
     * Running tasks are checked first, then the recently finished ones; a task still waiting in a
     * queue is not returned.
     */
    @Synchronized
    fun getTask(videoId: String, definition: Int = DefinitionUtil.getDefaultDefinition()): AuthStepper? {
        val key = taskKey(videoId, definition)
        return runningTasks[key] ?: recentTasks[key]
    }

    /**
     * 获取或创建某个 videoId 的调用链 trace。
     */
    @Synchronized
    internal fun getVideoRecord(videoId: String): AuthTrace =
        videoRecords[videoId] ?: AuthTrace(videoId).also { cacheRecord(videoId, it) }

    // 存储调用链 trace 对象
    private fun cacheRecord(videoId: String, stateRecord: AuthTrace) {
        // With MAX_RECORDS = 20, adding a 21st videoId removes the first-inserted one; replacing
        // an existing key keeps the size and its position, so nothing is trimmed.
        videoRecords[videoId] = stateRecord
        // 超限时移除最旧的一条（LinkedHashMap 插入有序，keys.iterator() 首项即最旧）
        while (videoRecords.size > MAX_RECORDS) {
            val eldest = videoRecords.keys.iterator()
            if (eldest.hasNext()) { eldest.next(); eldest.remove() } else break
        }
    }

    // 往 videoRecords 中添加一条记录，若无则创建并缓存
    fun addRecord(videoId: String, oldStage: AuthState.Stage, op: String, reason: String, isOk: Boolean = true, costMs: Long = 0L) {
        // oldStage is the stage written into this trace entry; the call always ends in
        // postVideoChangeNotify.
        val rec = videoRecords[videoId] ?: AuthTrace(videoId).also { cacheRecord(videoId, it) }
        rec.record(oldStage, op, costMs, reason, isOk)
        postVideoChangeNotify(videoId)
    }

    // ==================== 【队列管理】（私有）====================
    private fun enqueueTask(task: AuthStepper, videoId: String, hasUiChange: Boolean) {
        // Reached only from submit, which has already turned away a running task with the same
        // key, so the duplicate checks here cover waiting tasks only.
        val key = taskKey(task.sourceKey, task.maxRetries)

        // 立即鉴权
        if (hasUiChange) {
            // 提升：从普通队列摘掉同 key 的任务
            normalTasks.remove(key)?.let { normalQueue.remove(it) }
            // 已经有立即任务的去重
            if (immediateTasks.containsKey(key))
                return

            // 立即任务：还有空位执行
            if (runningTasks.size < MAX_PARALLEL)
                startTask(task)
            else {
                immediateTasks[key] = task
                // 入队到队首，优先于普通排队
                immediateQueue.addFirst(task)
            }
        }
        // 普通鉴权
        else {
            // 检查立即 + 普通队列去重
            if (immediateTasks.containsKey(key))
                // A normal request never duplicates or demotes a waiting immediate task; it is
                // dropped.
                return
            if (normalTasks.containsKey(key))
                return

            // 普通任务：还有空位执行
            if (runningTasks.size < MAX_PARALLEL)
                startTask(task)
            else {
                // 未在执行，也不在列表，加入普通队列
                normalTasks[key] = task
                // offer appends at the tail, so normal tasks run in arrival order.
                normalQueue.offer(task)
            }
        }
    }

    private fun startTask(task: AuthStepper) {
        val key = taskKey(task.sourceKey, task.maxRetries)
        normalTasks.remove(key)
        immediateTasks.remove(key)

        // Registered before start is called, so even a callback delivered during start finds and
        // removes its entry in handleResult. The deques are not touched: pollNextTask has already
        // removed the task, and enqueueTask passes tasks that were never queued.
        runningTasks[key] = task
        // 成功/失败均回到 handleResult 归档
        task.start(object : AuthStepper.ResultCallback<PlayData> {
            override fun onSuccess(result: PlayData) {
                handleResult(task, result)
            }

            override fun onError(t: Throwable) {
                // An error is archived with a null result, which handleResult treats as a failure
                // unless the keep-previous branch applies.
                handleResult(task, null)
            }
        })
    }

    private fun pollNextTask(): AuthStepper? = immediateQueue.poll() ?: normalQueue.poll()

    // ==================== 提交鉴权任务 ====================
    @Synchronized
    fun submit(task: AuthStepper, hasUiChange: Boolean) {
        // The sequence is taken before any early return, so a cache hit or a skipped duplicate
        // also advances the counter; only results that reach handleResult are compared against it.
        val videoId = task.sourceKey
        val definition = task.maxRetries
        sequence++ // 每次提交生成新序列号，归档时据此丢弃过期结果
        task.positionMs = sequence

        // 已有可播缓存：直接派发结果，不入队
        takeCachedResult(videoId, definition,"缓存命中")?.let {
            Logger2.debug(TAG, "submit 缓存命中直接派发 videoId=$videoId def=$definition")
            postResult(it)
            return
        }

        // 同 key 执行中：去重跳过
        if (runningTasks.containsKey(taskKey(videoId, definition))) {
            // Only running tasks are checked here; waiting duplicates are handled in enqueueTask.
            Logger2.debug(TAG, "submit 在途去重跳过 videoId=$videoId def=$definition")
            return
        }
        // 冷却中拒绝（立即鉴权绕过冷却）
        if (!hasUiChange && isInCooldown(videoId)) {
            // Immediate requests skip this check, so a user-driven retry can run during the 5 s
            // cooldown.
            Logger2.debug(TAG, "submit 冷却中跳过 videoId=$videoId（5s 内失败过）")
            return
        }
        Logger2.debug(
            TAG,
            "submit 开始鉴权 videoId=$videoId def=$definition immediate=$hasUiChange（并发=${runningTasks.size}/$MAX_PARALLEL）"
        )
        enqueueTask(task, videoId, hasUiChange)

        // Reached whether enqueueTask started, queued or dropped the task as a waiting duplicate.
        markRequesting(videoId)
    }

    /**
     * in-flight 前置写入：仅 IDLE/FAILED/BLOCKED 升 L1_REQUESTING，并标记来源为 NETWORK；
     * 其他阶段保持不变。不写调用链 trace。
     */
    fun markRequesting(videoId: String) {
        // Stages already in progress or READY are left alone, so a repeated submit does not move a
        // later stage back.
        val state = authStates.getOrPut(videoId) { AuthState(videoId) }
        if (state.stage == AuthState.Stage.IDLE
            || state.stage == AuthState.Stage.FAILED
            || state.stage == AuthState.Stage.BLOCKED
        ) {
            state.stage = AuthState.Stage.L1_REQUESTING
            state.source = AuthState.Source.NETWORK
            state.expireAt = System.currentTimeMillis()
        }
    }

    /**
     * 命中缓存提前返回：清过期 + 匹配 videoId+definition，命中即置 READY（来源 CACHE）、写入调用链 trace 并返回结果，否则返回 null
     */
    private fun takeCachedResult(videoId: String, definition: Int, action: String): PlayData? {
        // Only the stored definition is matched, so a PLAYABLE entry for another definition is a
        // miss. The trace records the remaining TTL, e.g. expireAt 1,900,000 read at 1,300,000
        // gives 600000ms.
        getResultEntry(videoId)?.takeIf {
            it.outcome == AuthOutcome.PLAYABLE
                    && it.result != null
                    && it.result.quality == definition
        }?.let {
            val state = authStates.getOrPut(videoId) { AuthState(videoId) }
            state.stage = AuthState.Stage.READY
            state.source = AuthState.Source.CACHE
            state.expireAt = System.currentTimeMillis()

            addRecord(videoId, AuthState.Stage.READY,
                action, "TTL 剩余 ${it.expireAt - System.currentTimeMillis()}ms"
            )

            return it.result
        }
        return null
    }

    /**
     * 提交过期丢弃判定：仅最新序号接受写入。**不动 authStates**（绝不回写会话级 FAILED），
     * 仅将本次 discard 记入 trace 供排查。返回 true=最新可写入 results；false=过期丢弃。
     */
    private fun acceptSequence(videoId: String, myPos: Long): Boolean {
        // Equal numbers pass and 0 is the start value, so the first result for a video is taken.
        // Example: tasks submitted as 7 and 8; 8 finishes first and stores 8, then 7 arrives, 7 <
        // 8, and it is discarded with only a trace record.
        val lastPos = lastSequences[videoId] ?: 0L
        return if (myPos >= lastPos) {
            lastSequences[videoId] = myPos
            true
        } else {
            Logger2.debug(TAG, "丢弃过期鉴权结果 videoId=$videoId 本次提交序号=$myPos 已归档序号=$lastPos（不覆盖结论）")
            addRecord(videoId, AuthState.Stage.FAILED, "结果过期，未归档",
                "本次提交序号=$myPos < 已归档序号=$lastPos", false)
            false
        }
    }

    /**
     * 补鉴失败：不覆盖已有可播结论（保留原档继续播放），仅记入 trace 并通知失败监听者。
     * 不更新 authStates/results。
     */
    private fun keepOutcomeOnRetryFail(videoId: String, task: AuthStepper, result: PlayData?) {
        // The trace reason uses episodeId, then seriesId, then a fixed text when both are null.
        // Failure listeners are notified, not result listeners.
        val def = task.maxRetries
        Logger2.debug(TAG,
            "补鉴失败 不覆盖结论 videoId=$videoId 目标def=$def(${DefinitionUtil.labelOf(def)}) code=${result?.episode} tag=${result?.episodeId} msg=${result?.seriesId} 保留原档继续播放"
        )
        addRecord(videoId, AuthState.Stage.FAILED, "补鉴失败，保留原结论",
            "目标def=$def, ${result?.episodeId ?: result?.seriesId ?: "原因未知"}", false
        )
        postFailureNotify(videoId)
    }

    // 是否有同 key 的任务在执行或排队
    fun isTaskPending(videoId: String, definition: Int): Boolean {
        // Covers every place a task with this key can be: running, immediate queue or normal
        // queue.
        val key = taskKey(videoId, definition)
        return runningTasks.containsKey(key) || immediateTasks.containsKey(key) || normalTasks.containsKey(key)
    }

    // 是否已有该清晰度的可播缓存结论
    fun isPlayableCached(videoId: String, definition: Int): Boolean {
        // Same match as takeCachedResult but leaves AuthState and the trace unchanged; the
        // getResultEntry call can still void all entries on a region change or evict an expired
        // one.
        val result = getResultEntry(videoId)?.takeIf {
            it.outcome == AuthOutcome.PLAYABLE && it.result != null && it.result.quality == definition
        }?.result ?: return false
        return true
    }

    // ==================== 记录变化通知广播（订阅/取消）====================
    fun addVideoChangeListener(listener: (String) -> Unit) { videoChangeListeners.addIfAbsent(listener) }
    /**
     * addIfAbsent compares by equals, so registering the same lambda instance twice has no effect
     * and removal needs that same instance; the copy-on-write lists let a listener unregister
     * while being notified.
     */
    fun removeVideoChangeListener(listener: (String) -> Unit) { videoChangeListeners.remove(listener) }

    // ==================== 合集级错误广播（订阅/取消）====================
    fun addClipErrorListener(listener: (String) -> Unit) { clipErrorListeners.addIfAbsent(listener) }
    fun removeClipErrorListener(listener: (String) -> Unit) { clipErrorListeners.remove(listener) }

    // ==================== 鉴权结果回调 ====================
    fun addResultListener(listener: (PlayData) -> Unit) { resultListeners.addIfAbsent(listener) }
    fun removeResultListener(listener: (PlayData) -> Unit) { resultListeners.remove(listener) }
    fun addVideoIdListener(listener: (String) -> Unit) { videoIdListeners.addIfAbsent(listener) }
    fun removeVideoIdListener(listener: (String) -> Unit) { videoIdListeners.remove(listener) }
    /**
     * Fed only through postFailureNotify from keepOutcomeOnRetryFail, that is a failed retry that
     * kept an existing PLAYABLE conclusion; other failures that carry a result reach result
     * listeners instead.
     */
    private val failureListeners = CopyOnWriteArrayList<(String) -> Unit>()
    fun addFailureListener(listener: (String) -> Unit) { failureListeners.addIfAbsent(listener) }
    fun removeFailureListener(listener: (String) -> Unit) { failureListeners.remove(listener) }
    private fun notifyFailureListeners(videoId: String) {
        failureListeners.forEach { it(videoId) }
    }

}
