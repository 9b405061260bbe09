/*
 * JSON-capable event holding a video's playback position, page and optional tab key.
 */
package com.mirevio.caltebex.dto

import com.mg.mgdc.interfaces.JsonInterface

class PlayPositionStoreEvent(
    val videoId: String,
    val position: Int,
    val currentPage: Int,
    val tabKey: String?
) : JsonInterface
