/*
 * Receives the channel filter request. A non-null response is passed to setFilterData; a null
 * response or a cached preview is ignored.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.net.entity.ChannelFilterNewEntity;

class ChannelLibraryHomeFragment$6 extends ImgoHttpCallBack<ChannelFilterNewEntity> {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$6(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(ChannelFilterNewEntity e) {
        if (e != null) {
           fragment.setFilterData(e);
        }
    }

    @Override
    public void previewCache(ChannelFilterNewEntity e) {
    }
}
