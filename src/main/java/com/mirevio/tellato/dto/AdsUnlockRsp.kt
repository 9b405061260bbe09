package com.mirevio.tellato.dto

import com.rallerel.imgo.entity.JsonEntity
import com.mg.mgdc.interfaces.JsonInterface

/**
 * 广告解锁响应 Dto
 */
data class AdsUnlockRsp(
    val unlock: Int = 0,
) : JsonEntity(), JsonInterface
