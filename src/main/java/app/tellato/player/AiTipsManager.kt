/*
 * Process-wide store of the latest tip string per video id, which pushes every published tip to
 * the registered listeners.
 */
package app.tellato.player

object AiTipsManager {
    interface AiTipsListener {
        fun onTipChanged(videoId: String?, aiTip: String?)
    }

    private val tipsByVideoId = hashMapOf<String, String>()
    var listeners = arrayListOf<AiTipsListener>()

    fun addListener(listener: AiTipsListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AiTipsListener) {
        try {
            listeners.remove(listener)
        } catch (e: Exception) {
        }
    }

    fun getTip(videoId: String): String? {
        return tipsByVideoId[videoId]
    }

    fun publishTip(videoId: String?, isAiTips: String) {
        // Null ids are dropped: nothing is stored and no listener is called.
        videoId ?: return
        tipsByVideoId[videoId] = isAiTips
        // Loops over a copy so listeners may register or unregister during the callback.
        listeners.toList().forEach { it?.onTipChanged(videoId, isAiTips) }
    }

    fun reset() {
    }
}
