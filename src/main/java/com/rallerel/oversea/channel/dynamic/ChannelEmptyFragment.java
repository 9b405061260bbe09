package com.rallerel.oversea.channel.dynamic;

import com.rallerel.imgo.base.RootFragment;

import res.R;

/**
 * A fragment whose only behaviour is to give RootFragment the fragment_channel_empty layout to
 * inflate.
 */
public class ChannelEmptyFragment extends RootFragment {
    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_channel_empty;
    }
}
