/*
 * Creates a new NbPlayerFloatAdHelper on every call, so callers never share a helper instance
 * through this factory.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper

internal object NbPlayerFloatAdHelperFactory : () -> NbPlayerFloatAdHelper {
    override fun invoke(): NbPlayerFloatAdHelper {
        return NbPlayerFloatAdHelper()
    }
}
