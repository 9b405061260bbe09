/*
 * Picks a channel's display name, using the string resource when channelNameRes is non-zero and
 * the raw channelName otherwise.
 */
package com.mirevio.tellato.fragment

import android.content.Context
import com.mirevio.tellato.dto.ChannelBean

/**
 * Channel 名称最终展示值：
 * - 有资源映射（[ChannelBean.channelNameRes] != 0）→ 取 context.getString(res)
 * - 无映射 → 直接取 [ChannelBean.channelName]
 */
fun resolveChannelName(context: Context, channel: ChannelBean): String =
    if (channel.channelNameRes != 0) {
        context.getString(channel.channelNameRes)
    } else {
        channel.channelName
    }
