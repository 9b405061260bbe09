/*
 * A page-view reporting hook tied to the channel library fragment; its appendLobParams adds
 * nothing, so the lob map reaches the reporter exactly as the caller filled it.
 */
package com.rallerel.oversea.inventory.ui;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class ChannelLibraryHomeFragment$1 extends BasePvLob {
    public final ChannelLibraryHomeFragment fragment;

    public ChannelLibraryHomeFragment$1(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> lob) {
    }
}
