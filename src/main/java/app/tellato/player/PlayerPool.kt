/*
 * Keeps VideoPlayer instances for reuse: obtain hands out an idle player or builds one through
 * creator, recycle resets a player and puts it back in the idle queue, and releaseAll destroys
 * them all. Membership is tracked by identity, so two players that compare equal are still kept
 * apart. Numeric ids exist only for log labels.
 */
package app.tellato.player

import app.util7.Logger2
import com.mirevio.tellato.player.core.VideoPlayer
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import viewutil.ViewUtils2

class PlayerPool(private val creator: () -> VideoPlayer?) {

    companion object {
        private const val TAG = "TellaToPool"
    }

    private val idlePlayers = ArrayDeque<VideoPlayer>()
    private val allPlayers = Collections.newSetFromMap(IdentityHashMap<VideoPlayer, Boolean>())
    private val playerIds = IdentityHashMap<VideoPlayer, Int>()
    private var nextId = 1

    /**
     * Ids are assigned lazily the first time a player is labelled, so numbering follows logging
     * order, e.g. #1, then #2.
     */
    private fun idOf(player: VideoPlayer) = playerIds.getOrPut(player) { nextId++ }

    private fun statusText() = "池余=${idlePlayers.size} 在用=${allPlayers.size - idlePlayers.size} 存活=${allPlayers.size}"

    /** 日志用编号标签，形如 #idOf */
    private fun formatPlayerLabel(player: VideoPlayer) = "#${idOf(player)}"

    fun obtain(): VideoPlayer? {
        idlePlayers.pollFirst()?.let { player ->
            Logger2.debug(TAG, "obtain 复用 ${formatPlayerLabel(player)} | ${statusText()}")
            return player
        }
        val player = creator()
        if (player == null) {
            Logger2.debug(TAG, "obtain 新建失败（creator 返回 null） | ${statusText()}")
            return null
        }
        allPlayers.add(player)
        Logger2.debug(TAG, "obtain 新建 ${formatPlayerLabel(player)} | ${statusText()}")
        return player
    }

    fun recycle(player: VideoPlayer) {
        // A player that is already idle is still reset and detached but is not queued twice, so
        // the idle queue holds no duplicates.
        val alreadyIdle = idlePlayers.any { it === player }
        player.clearSurface()
        player.reset()
        ViewUtils2.detachFromParent(player.getView())
        if (!alreadyIdle) idlePlayers.add(player)
        val warn = if (alreadyIdle) "（警告：重复归还）" else ""
        Logger2.debug(TAG, "recycle ${formatPlayerLabel(player)}$warn | ${statusText()}")
    }

    fun releaseAll() {
        // The description is built before clearing because it lists the players about to be
        // released; afterwards ids restart at 1.
        val desc = if (allPlayers.isEmpty()) "0 个" else "${allPlayers.size} 个 ${allPlayers.joinToString(" ") { formatPlayerLabel(it) }}"
        allPlayers.forEach { player ->
            player.clearSurface()
            player.release()
        }
        allPlayers.clear()
        idlePlayers.clear()
        playerIds.clear()
        nextId = 1
        Logger2.debug(TAG, "releaseAll 销毁 $desc | ${statusText()}")
    }

    fun forEachPlayer(action: (VideoPlayer) -> Unit) {
        allPlayers.forEach { action(it) }
    }
}
