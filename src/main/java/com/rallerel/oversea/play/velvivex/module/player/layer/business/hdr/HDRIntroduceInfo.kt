/*
 * Bundles a video source, its identifiers, an HDR entity and the playing state into one immutable
 * value.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr

import app.model2.VideoSourcesItem
import com.rallerel.oversea.play.vod.entity.HdrEntity

/**
 * Only source must be non-null; data class equality compares all seven properties, including
 * isPlaying.
 */
data class HDRIntroduceInfo(val sourcesItem: VideoSourcesItem?,
                            val source: String,
                            val videoId: String?,
                            val clipId: String?,
                            val plId: String?,
                            val hdrEntity: HdrEntity?,
                            val isPlaying: Boolean)
