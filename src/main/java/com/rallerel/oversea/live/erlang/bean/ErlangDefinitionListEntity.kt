/*
 * JSON entity holding a nullable list of live source entries, which stays null until something
 * assigns it.
 */
package com.rallerel.oversea.live.erlang.bean

import com.rallerel.imgo.entity.JsonEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity

class ErlangDefinitionListEntity : JsonEntity() {
    var sources: List<ErlangLiveItemSourceEntity>? = null
}
