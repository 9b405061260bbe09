package com.mirevio.tellato.dto

import com.rallerel.imgo.entity.JsonEntity
import com.cyvenor.json.JsonInterface

/**
 * 广告解锁响应 Dto
 */
data class AdsUnlockRsp(
    val unlock: Int = 0,
) : JsonEntity(), JsonInterface
