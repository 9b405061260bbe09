/*
 * Wraps one required live source in a serializable LiveRequestMarker; it has the same shape as
 * LiveSourceEndData, but data-class equality never treats the two types as equal.
 */
package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import java.io.Serializable

data class LiveSourceOrderData(val liveSource: ErlangLiveSourceEntity) : LiveRequestMarker,
    Serializable
