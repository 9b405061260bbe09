package com.mirevio.tellato.dto

import androidx.annotation.StringRes
import com.mg.mgdc.interfaces.JsonInterface

/**
 * Channel definition.
 *
 * @param channelId Channel ID.
 * @param channelName Channel name (display-only).
 * @param channelNameRes String resource ID used for localization (0 means not set).
 */
data class ChannelBean(
    val channelId: String,
    val channelName: String,
    @StringRes val channelNameRes: Int = 0,
) : JsonInterface
