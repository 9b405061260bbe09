package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.center.ValueHolder;

/**
 * What takes the channel page's messages (MsgConstants names, with their values in the holder).
 */
public interface ChannelMessageHandler {
    void handleMsg(ValueHolder value);
}
