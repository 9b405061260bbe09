package com.rallerel.oversea.channel.dynamic.render;

import app.events.TabHost;

/**
 * A module renderer of a channel page, told which tab hosts the page it renders into.
 */
public interface ChannelRenderable {

    void setChannelCenter(TabHost channelCenter);
}
