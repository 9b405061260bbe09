package com.cyvenor.ui.channel.callback;

/**
 * The channel page as its module renders see it: each render keeps the page's callback
 * ({@code BaseRender.setChannelCallback}) to reach the page it is shown in.
 */
public interface ChannelCallback {
}
