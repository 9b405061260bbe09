/*
 * Fetches a StarterService from ARouter at the "/starter/provider" route on each call; the cast
 * throws if navigation returns null or another type.
 */
package com.rallerel.oversea.live.erlang.layer.player

import starter.StarterService
import com.alibaba.android.arouter.launcher.ARouter

object StarterProviderFactory : () -> StarterService {
    override fun invoke(): StarterService {
        val service = ARouter.getInstance().build("/starter/provider")
            .navigation()
        return service as StarterService
    }
}
