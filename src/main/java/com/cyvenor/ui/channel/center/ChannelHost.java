/*
 * Interface a channel page's host implements. It combines message handling and channel callbacks
 * with access to its task, fragment, activity, edit mode, and channel id and name.
 */
package com.cyvenor.ui.channel.center;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import com.cyvenor.ui.channel.selected.ChannelMessageHandler;

import javax.annotation.Nullable;

/**
 * 频道页的宿主接口
 */
public interface ChannelHost extends ChannelMessageHandler, ChannelCallback {
    @Nullable
    HttpTask getTask();

    boolean isActive();

    @Nullable
    Fragment getFragment();

    /**
     * Receives each message as a ValueHolder.
     */
    @Override
    void handleMsg(ValueHolder value);

    @Nullable
    Activity getActivity();

    boolean isEditMode();

    @Nullable
    String getChannelId();

    @Nullable
    String getChannelName();
}
