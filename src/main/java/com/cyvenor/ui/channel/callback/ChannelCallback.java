package com.cyvenor.ui.channel.callback;

import androidx.annotation.Nullable;

import com.cyvenor.ui.channel.center.ValueHolder;

/**
 * The channel page as its module renders see it: each render keeps the page's callback
 * ({@code BaseRender.setChannelCallback}) to reach the page it is shown in.
 */
public interface ChannelCallback {

    /** A render's message to its page, named by a MsgConstants name. */
    void handleMsg(ValueHolder value);

    @Nullable
    String getChannelId();

    /** Whether the page lets its modules play by themselves (the banner turns its pages then). */
    boolean canAutoPlay();
}
