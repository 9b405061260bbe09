/*
 * Bundles a live source with a mutable VIP tip kind and an optional play source; the nested enum
 * limits the tip to two values.
 */
package com.rallerel.oversea.live.erlang.request.data.business

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.LiveRequestMarker
import java.io.Serializable

/**
 * type and playSource are var, so equals and hashCode change if they are reassigned while the
 * object sits in a hash-based collection.
 */
data class LiveSourceVipErrData(val liveSource: ErlangLiveSourceEntity, var type: VipTip?,var playSource: ErlangLiveItemSourceEntity? = null) : LiveRequestMarker, Serializable {
    enum class VipTip {
        VIP_TRYLOOK, VIP_PAY
    }
}
