/*
 * Dispatches main-looper messages for a barrage layer, holding the layer only weakly so queued
 * messages do not keep it alive.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class BarrageHandler(layer: NBBarrageLayer) : Handler(Looper.getMainLooper()) {
    @JvmField
    var layerRef: WeakReference<NBBarrageLayer>? = WeakReference(layer)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages that arrive after the layer is collected, or after layerRef is set to null, are
        // dropped.
        if (layerRef?.get() != null) {
            when (msg.what) {
                MessageCodes.TYPE_ONE -> {

                }
                MessageCodes.TYPE_TWO -> {

                }
                else -> {

                }
            }
        }
    }

    object MessageCodes {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }
}
