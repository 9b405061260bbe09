/*
 * Carries one required live source as a serializable value that is also a LiveRequestMarker.
 */
package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import java.io.Serializable

data class LiveSourceEndData(val liveSource: ErlangLiveSourceEntity) : LiveRequestMarker,
    Serializable
