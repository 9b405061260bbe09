/*
 * Wires a VideoPlayer's callbacks to state updates, page navigation and re-authorization for one
 * pager slot. bindListeners registers all nine listeners for a player. Each callback reads
 * currentCenterIndex when the event fires, so a player reacts differently once the pager moves.
 * The index and definition maps are shared with the owner, and handleError uses them to find which
 * definition to retry.
 */
package com.mirevio.tellato.player.core

import app.tellato.player.DefinitionUtil
import app.tellato.player.PlayerHost
import app.util7.Logger2

/**
 * indexPlayerMap and playerDefMap are only read here, and the owner's lambdas are queried on each
 * event.
 */
class PlayerListenerBinder(
    private val supplier: PlayerHost,
    private val indexPlayerMap: HashMap<Int, VideoPlayer>,
    private val playerDefMap: HashMap<Int, Int>,
    private val currentCenterIndex: () -> Int,
    private val onLifeCyclePause: () -> Unit,
    private val isPreviewing: (Int) -> Boolean,
    private val onPlayerFirstFrame: (Int) -> Unit,
) {
    fun bindListeners(player: VideoPlayer, index: Int, videoId: String) {
        bindPreparedListener(player, index)
        bindErrorListener(player, videoId)
        bindCompletionListener(player, index)
        bindStartListener(player, index)
        bindPauseListener(player)
        bindSeekCompleteListener(player, index)
        bindBufferingListener(player)
        bindTickListener(player)
        bindInfoListener(player, index)
    }

    private fun bindPreparedListener(player: VideoPlayer, index: Int) {
        player.setOnSuperPreparedListener(object : PlayerEvents.SuperPreparedListener {
            // Only the centered slot advances playback; the others stay prepared with a render
            // view attached.
            override fun onAVPrepared() {
                player.attachRenderView()
                if (index == currentCenterIndex()) {
                    PlayerStateHandler.advancePlayback(player)
                }
            }

            override fun onSurfacePrepared() {
                // Previewing players may start even when they are off-center.
                if (index == currentCenterIndex() || isPreviewing(index)) {
                    player.start()
                }
            }

            override fun onFramePrepared(arg: Int) {}
        })
    }

    private fun bindErrorListener(player: VideoPlayer, videoId: String) {
        // Returning true marks the error as handled by this listener.
        player.setOnErrorListener { code, subCode -> handleError(player, videoId, code, subCode); true }
    }

    /**
     * The error state is published before any retry, so observers see ERROR even when a retry then
     * starts.
     */
    fun handleError(player: VideoPlayer, videoId: String, code: Int, subCode: Int) {
        val error = PlayerErrorMapper.mapError(supplier.getContext(), code, subCode, player.isBeforeFirstFrame())
        player.setPlayState(PlayState.of(PlayState.STATE_ERROR, error))
        when (error.retry) {
            PlayerError.Retry.SV_RIP -> {
                // Looks up the slot by identity; if the player is no longer mapped, the key is
                // null and the default definition is used.
                val key = indexPlayerMap.entries.firstOrNull { it.value === player }?.key
                val definition = key?.let { playerDefMap[it] } ?: DefinitionUtil.defaultDefinition
                val task = AuthManager.getTask(videoId, definition)
                if (task != null) {
                    // A kept task for this videoId and definition retries its own URL step instead
                    // of restarting authorization.
                    task.retry {}
                }
                else {
                    // No task kept for this definition: fall back to a full re-authorization
                    Logger2.debug("TellaToAuth", "SV_RIP 缺少任务引用，回落为完整重鉴 videoId=$videoId def=$definition")
                    if (AuthManager.retryAuthorize(videoId, "SV_RIP 缺任务引用回落")) {
                        supplier.onTabChanged(videoId)
                    }
                }
            }
            PlayerError.Retry.REAUTH -> {
                // The host is told of the tab only when retryAuthorize returns true.
                if (AuthManager.retryAuthorize(videoId)) supplier.onTabChanged(videoId)
            }
            PlayerError.Retry.NONE -> Unit
        }
    }

    private fun bindCompletionListener(player: VideoPlayer, index: Int) {
        player.setOnCompletionListener { _, _ ->
            if (player.isIdle()) {
                PlayerStateHandler.holdPausedWithReason(player, "用户暂停，忽略完成事件")
                return@setOnCompletionListener
            }
            player.setPlayState(PlayState.of(PlayState.STATE_COMPLETED))
            // Only the centered slot reacts, and only while isPageReady is false; looping players
            // resume, and the others slide to the next index, so center 3 slides to 4.
            if (index == currentCenterIndex() && !supplier.isPageReady(index)) {
                if (player.isLooping()) {
                    player.resume()
                }
                else {
                    supplier.slideToPage(currentCenterIndex() + 1)
                }
            }
        }
    }

    private fun bindStartListener(player: VideoPlayer, index: Int) {
        player.setOnStartListener {
            // An idle player that starts on its own is switched to subtitle track 1 and held back
            // to paused.
            if (player.isIdle()) {
                player.setSubtitleTrack(1)
                PlayerStateHandler.holdPausedWithReason(player, "用户暂停，内核自播按回暂停")
                return@setOnStartListener
            }
            // Previewing off-center players are left alone. The centered one is marked STARTED
            // only when canSlideTo allows, and every other case here is marked PAUSED with payload
            // 2.
            if (index == currentCenterIndex() || !isPreviewing(index)) {
                if (index == currentCenterIndex() && supplier.canSlideTo(index)) {
                    player.setPlayState(PlayState.of(PlayState.STATE_STARTED))
                    return@setOnStartListener
                }
                player.setSubtitleTrack(2)
                player.setPlayState(PlayState.of(PlayState.STATE_PAUSED, 2))
            }
        }
    }

    private fun bindPauseListener(player: VideoPlayer) {
        player.setOnPauseListener { position -> player.setPlayState(PlayState.of(PlayState.STATE_PAUSED, position)) }
    }

    private fun bindSeekCompleteListener(player: VideoPlayer, index: Int) {
        player.setOnSeekCompleteListener { if (index == currentCenterIndex()) player.start() }
    }

    private fun bindBufferingListener(player: VideoPlayer) {
        player.setBufferLoadingListener { buffering -> player.setPlayState(PlayState.of(PlayState.STATE_BUFFERING, buffering)) }
    }

    private fun bindTickListener(player: VideoPlayer) {
        // Visibility is checked on every tick, so onLifeCyclePause may be called repeatedly while
        // the host is hidden.
        player.setOnTickListener { _, _, _ -> if (!supplier.getVisibility()) onLifeCyclePause() }
    }

    private fun bindInfoListener(player: VideoPlayer, index: Int) {
        player.setOnInfoListener { what, _ ->
            // 900 reports the first rendered frame
            if (what == 900) onPlayerFirstFrame(index)
            true
        }
    }

}
