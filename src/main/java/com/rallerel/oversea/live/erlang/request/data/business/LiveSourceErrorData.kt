package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.data.LiveErrorInfoData
import live.request.LiveDataPayload
import java.io.Serializable

/**
 * Either field may be null, so an error can arrive without its source or details.
 */
data class LiveSourceErrorData(val liveSource: ErlangLiveSourceEntity?, val error: LiveErrorInfoData?) : LiveDataPayload,
    Serializable
