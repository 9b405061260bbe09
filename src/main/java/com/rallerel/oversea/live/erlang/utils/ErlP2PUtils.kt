/*
 * Packs a stream URL and fields of the live source and item into a VodPlayDataEntity for playback.
 * It pairs that entity with a MgPlayerCapabilityEntity that carries only the P2P switch, so the
 * caller gets both in one Pair.
 */
package com.rallerel.oversea.live.erlang.utils

import app.log4.LogController
import app.util7.ParseUtils
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity
import com.rallerel.media.player.widget.entity.VodPlayDataEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.cyvenor.aop.RunCatching

object ErlP2PUtils {
    /**
     * 当前已支持返回值
     * MgPlayerCapabilityEntity 返回值
     * VodPlayDataEntity 返回直播参数
     */
    @RunCatching
    fun getP2PData(enableP2p: Boolean, url: String, sourceEntity: ErlangLiveSourceEntity, itemSourceEntity: ErlangLiveItemSourceEntity) : Pair<VodPlayDataEntity, MgPlayerCapabilityEntity> {
        // A null activityId becomes an empty string, so videoId is never null.
        val activityId = sourceEntity.activityId ?: ""
        val definition = ParseUtils.parseInt(itemSourceEntity.definition)
        // A missing isothercdn counts as 0 and is then turned into text: null gives "0" and 1
        // gives "1".
        val isOtherCdn = (itemSourceEntity.isothercdn?:0).toString()
        val liveType = sourceEntity.channelType
        // Only an ismain of exactly 1 marks the main camera; any other value, including null,
        // gives false.
        val isMainCamara = sourceEntity.ismain == 1
        LogController.logDebug("170", TAG, "isMainCamara = $isMainCamara" +
                ", activityId:${activityId}" +
                ",entity.cameraId:${sourceEntity.cameraId}" +
                ",entity.ismain:${sourceEntity.ismain}" +
                ",enableP2P:${enableP2p}")

        val data = VodPlayDataEntity().apply {
            videoUrl = url
            videoId = activityId
            this.definition = definition
            this.isothercdn = isOtherCdn
            this.liveType = liveType
            this.mainCamara = isMainCamara
        }
        val capabilityEntity = MgPlayerCapabilityEntity().apply {
            this.isEnableP2p = enableP2p
        }
        return Pair(data, capabilityEntity)
    }

    @JvmField
    val TAG = "P2PUtils"
}
