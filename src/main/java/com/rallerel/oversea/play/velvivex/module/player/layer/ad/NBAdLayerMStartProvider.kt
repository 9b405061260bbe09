/*
 * Fetches the starter service from ARouter by route path on every call. A null or mistyped result
 * makes the cast throw.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.alibaba.android.arouter.launcher.ARouter
import starter.StarterService

object NBAdLayerMStartProvider : () -> StarterService {
    override operator fun invoke(): StarterService {
        return ARouter.getInstance().build("/starter/provider")
            .navigation() as StarterService
    }
}
