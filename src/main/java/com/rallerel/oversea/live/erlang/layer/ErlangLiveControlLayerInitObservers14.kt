/*
 * Accepts each push mission it is given and ignores it.
 */
package com.rallerel.oversea.live.erlang.layer

import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission

internal object ErlangLiveControlLayerInitObservers14 : (ErlangPushMission) -> Unit {
    override fun invoke(it: ErlangPushMission) {
    }
}
