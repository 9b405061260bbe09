/*
 * Builds a fresh ErLangLivePlayer from the application context on each call; no instance is
 * cached.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.oversea.live.erlang.core.ErLangLivePlayer
import app.core.AppContext

internal object ErlangLivePlayLayerPlayerFactory : () -> ErLangLivePlayer {
    override fun invoke(): ErLangLivePlayer {
        return ErLangLivePlayer(AppContext.getContext())
    }
}
