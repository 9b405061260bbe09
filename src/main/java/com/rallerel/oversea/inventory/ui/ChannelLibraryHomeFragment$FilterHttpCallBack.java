/*
 * Receives the channel filter response. It ignores cached previews, passes failures on to the base
 * callback, and hands any non-null result to the fragment's applyFilterData.
 */
package com.rallerel.oversea.inventory.ui;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.inventory.bean.ChannelFilterNewEntity;

public class ChannelLibraryHomeFragment$FilterHttpCallBack extends ImgoHttpCallBack<ChannelFilterNewEntity> {
    public final ChannelLibraryHomeFragment fragment;

    public ChannelLibraryHomeFragment$FilterHttpCallBack(ChannelLibraryHomeFragment channelLibraryHomeFragment) {
        this.fragment = channelLibraryHomeFragment;
    }

    @Override
    public void previewCache(ChannelFilterNewEntity channelFilterNewEntity) {
    }

    @Override
    public void failed(@Nullable ChannelFilterNewEntity channelFilterNewEntity, int errorType, int errorCode, @Nullable String message, @Nullable Throwable tr) {
        super.failed(channelFilterNewEntity, errorType, errorCode, message, tr);
    }

    @Override
    public void success(ChannelFilterNewEntity channelFilterNewEntity) {
        // A null body is dropped without notice, and the filters stay as they were.
        if (channelFilterNewEntity != null) {
            ChannelLibraryHomeFragment.applyFilterData(this.fragment, channelFilterNewEntity);
        }
    }
}
