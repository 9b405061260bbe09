package com.rallerel.oversea.channel.dynamic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.channel.selected.SelectedFragment;

import res.R;

/**
 * The page of one channel: SelectedFragment shows one per channel of its strip, the centre tab one
 * for its configured channel. The channel comes in the arguments ("bundle_channel_id", and "pre"
 * when the page is to be preloaded).
 *
 * <p>The channel's modules are loaded and laid out by the dynamic page code (its presenter with
 * the channel's page and module data); until that code is in the build, the page shows the
 * empty-channel layout.
 */
public class ChannelDynamicFragment extends RootFragment {

    public static final String KEY_CHANNEL_ID = "bundle_channel_id";
    public static final String KEY_PRE = "pre";

    @Nullable
    public String channelId;
    public int pre;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_channel_empty;
    }

    @Override
    public void onIntentAction(@Nullable Bundle arguments) {
        super.onIntentAction(arguments);
        if (arguments != null) {
            channelId = arguments.getString(KEY_CHANNEL_ID);
            pre = arguments.getInt(KEY_PRE, 0);
        }
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /**
     * The home tab's fragment when this page is one of its channels; null for the centre tab.
     */
    @Nullable
    public SelectedFragment getSelectedFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof SelectedFragment ? (SelectedFragment) parent : null;
    }
}
