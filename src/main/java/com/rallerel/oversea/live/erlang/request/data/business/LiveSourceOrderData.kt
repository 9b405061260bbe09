package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import live.request.LiveDataPayload
import java.io.Serializable

/**
 * Java serialization fails unless ErlangLiveSourceEntity is also Serializable.
 */
data class LiveSourceOrderData(val liveSource: ErlangLiveSourceEntity) : LiveDataPayload,
    Serializable
