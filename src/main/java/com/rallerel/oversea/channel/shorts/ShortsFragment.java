package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.ChannelStripFragment;
import com.rallerel.oversea.channel.selected.list.ShorsListDataManager;

/**
 * 短视频 tab for right-to-left layouts, and the downgraded one that replaces
 * {@link ShortsV2Fragment} when the server asks for it: the shorts channels in a strip over their
 * pages (see {@link ChannelStripFragment}).
 */
public class ShortsFragment extends ChannelStripFragment {

    @Override
    public String getChannelListUrl() {
        return ShorsListDataManager.CHANNEL_LIST_URL;
    }
}
