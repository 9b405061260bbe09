/*
 * Holds a required live source result with an optional item-level play source, packaged as a
 * serializable LiveRequestMarker value.
 */
package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import java.io.Serializable

/**
 * Because playSource is nullable, a result can be built before any play source is known; copy()
 * can add one later.
 */
data class LiveSourceResultData(val result: ErlangLiveSourceEntity, val playSource: ErlangLiveItemSourceEntity?) : LiveRequestMarker,
    Serializable
