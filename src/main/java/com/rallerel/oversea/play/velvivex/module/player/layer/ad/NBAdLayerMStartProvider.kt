package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.alibaba.android.arouter.launcher.ARouter
import app.route.StarterProvider

object NBAdLayerMStartProvider : () -> StarterProvider {
    override operator fun invoke(): StarterProvider {
        // The cast throws if the route resolves to null or a different type.
        return ARouter.getInstance().build("/starter/provider")
            .navigation() as StarterProvider
    }
}
