/*
 * Pairs an optional live source with optional error details in one serializable LiveRequestMarker
 * value, allowing either or both to be null.
 */
package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.data.LiveErrorInfoData
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import java.io.Serializable

data class LiveSourceErrorData(val liveSource: ErlangLiveSourceEntity?, val error: LiveErrorInfoData?) : LiveRequestMarker,
    Serializable
