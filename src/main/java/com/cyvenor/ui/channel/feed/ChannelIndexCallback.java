/*
 * MVP view callback that receives a loaded channel index entity with its params and page type, and
 * a feed entity.
 */
package com.cyvenor.ui.channel.feed;

import androidx.annotation.NonNull;

import com.cyvenor.mvp.MvpView;
import com.cyvenor.net.entity.ChannelIndexEntity;

public interface ChannelIndexCallback extends MvpView {

    void onIndexLoaded(@NonNull ChannelIndexEntity channelChildIndex, String params, int pageType);

    void callbackFeed(ChannelIndexEntity entity);
}
