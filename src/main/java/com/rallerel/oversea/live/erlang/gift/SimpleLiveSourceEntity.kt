package com.rallerel.oversea.live.erlang.gift

import a60.SerializedName

/**
 * 只包含活动 ID 和镜头 ID 的极简实体
 */
data class SimpleLiveSourceEntity(
    @field:SerializedName val activityId: String,         // 活动 ID
    @field:SerializedName val cameraId: String            // 镜头 ID
)
