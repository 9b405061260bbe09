/*
 * Main-thread Handler that holds its barrage layer only weakly, so queued messages cannot keep the
 * layer alive, and ignores any message once that layer is gone.
 */
package app.barrage

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.rallerel.oversea.play.velvivex.module.player.layer.barrage.NBBarrageLayer
import java.lang.ref.WeakReference

class BarrageHandler(layer: NBBarrageLayer) : Handler(Looper.getMainLooper()) {

    object Actions{
        const val  ACTION_SHOW = 1
        const val  ACTION_HIDE = 2
    }

    private var layerRef: WeakReference<NBBarrageLayer>? = WeakReference(layer)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // Both checks are needed because the field itself is nullable and its referent can be
        // collected.
        if (layerRef == null || layerRef!!.get() == null) return

        when (msg.what) {

        }
    }
}
