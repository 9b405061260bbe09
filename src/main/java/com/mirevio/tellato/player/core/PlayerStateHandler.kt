/*
 * Drives a VideoPlayer's playState from the player's own flags. advancePlayback checks conditions
 * in a fixed priority order, and the first match sets a PlayState, calls start, or attaches the
 * render view. onOffScreen and holdPausedWithReason are narrower entry points. Each path calls
 * logTransition before changing anything, so the logged flags show the state before the change.
 * The object keeps no state of its own.
 */
package com.mirevio.tellato.player.core

import app.util7.Logger2

object PlayerStateHandler {

    fun onOffScreen(player: VideoPlayer) {
        logTransition(player, "离屏 → 置离屏标记，已建会话则下发暂停")
        player.setOffScreenStatus(true)
        // The session-without-error case is checked first, so a paused player with a session takes
        // that branch; if neither case matches, only the off-screen flag changes.
        when {
            player.hasSession() && !player.isError -> {
                // 已设路径且未出错：下发暂停
                player.setSubtitleTrack(2)
            }
            player.isPaused -> {
                // 已暂停：保持 PAUSE
                player.playState = PlayState.of(3, 0)
            }
        }
    }


    /**
     * 将状态归一为 PAUSE，并记录原因。
     */
    fun holdPausedWithReason(player: VideoPlayer, reason: String) {
        logTransition(player, "$reason → 保持 PAUSE 不起播")
        player.playState = PlayState.of(3, 1)
    }


    /** 输出状态推进日志 */
    fun logTransition(player: VideoPlayer, message: String) {
        Logger2.debug(
            "TellaToPlayer",
            "状态推进 player=${player.view.hashCode()} setPath=${player.hasSession()} prepared=${player.isPrepared} surface=${player.isSurfacePrepared} playing=${player.isPlaying} error=${player.isError} offScreen=${player.isReleased} → $message"
        )
    }


    /**
     * 依据播放器当前条件推进播放状态。
     */
    fun advancePlayback(player: VideoPlayer) {


        // Order matters: an errored player keeps its error state even when it has no session,
        // because the error check comes before the session check.
        when {
            // 错误态：保持 ERROR，沿用原状态的载荷
            player.isError -> {
                logTransition(player, "已处于错误态 → 保持 ERROR")
                // The safe call passes a null payload when playState is null.
                player.playState = PlayState.of(
                    4,
                    player.playState?.payload
                )
            }
            player.isIdle() -> {
                // 用户暂停闩锁已置位：保持 PAUSE
                holdPausedWithReason(player, "用户暂停闩锁置位")
            }
            !player.hasSession() -> {
                // 未设路径：进入 LOADING，等待设源
                logTransition(player, "未设路径 → LOADING（等鉴权结果设源）")
                player.playState = PlayState.of(1, true)
            }
            // 表面就绪：已在播则同步为 PLAYING，否则下发 start
            player.isSurfacePrepared -> {
                if (player.isPlaying) {
                    logTransition(player, "表面就绪且已在播 → PLAYING")
                    player.playState = PlayState.of(2)
                } else {
                    logTransition(player, "表面就绪未播 → 下发 start")
                    player.start()
                }
            }

            // Reached only when a session exists and the surface is not prepared.
            player.isPrepared -> {
                logTransition(player, "仅 AV 就绪无表面 → LOADING 并贴渲染视图")
                player.playState = PlayState.of(1, true)
                player.attachRenderView()
            }
            else -> {
                logTransition(player, "内核尚无可播条件 → 不动作，等回调")
            }
        }
    }
}
