/*
 * Lets a page inside a SelectedFragment ask that parent to show another channel, identified by the
 * given string.
 */
package com.cyvenor.ui.channel.utils;

import androidx.fragment.app.Fragment;

import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.selected.SelectedFragment;

public class ChannelSwitchUtils {
    public static void switchChannel(ChannelHost channelHost, String str) {
        Fragment fragment;
        // The checks run left to right and stop at the first failure, so a null host, a null
        // fragment or a parent of any other type drops the request.
        if (channelHost != null && (fragment = channelHost.getFragment()) != null && fragment.getParentFragment() != null && (fragment.getParentFragment() instanceof SelectedFragment)) {
            ((SelectedFragment) fragment.getParentFragment()).switchToChannel(str);
        }
    }
}
