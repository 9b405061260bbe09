package com.rallerel.oversea.live.erlang.layer.player

import app.route.StarterProvider
import com.alibaba.android.arouter.launcher.ARouter

object StarterProviderFactory : () -> StarterProvider {
    override fun invoke(): StarterProvider {
        val service = ARouter.getInstance().build("/starter/provider")
            .navigation()
        // The cast throws if the route resolves to null or to another type.
        return service as StarterProvider
    }
}
