package com.rallerel.oversea.channel.selected;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.BooleanCallback;
import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import com.rallerel.oversea.main.common.layerconf.LayerConfDelegate;
import com.rallerel.oversea.main.common.layerconf.LayerConfVisibleHost;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import app.core.base.darkmode.DarkModeSettings;
import app.events.TabColorListener;

/**
 * 精选: the home tab, a strip of the home channels over their pages (see
 * {@link ChannelStripFragment}). It hosts the home layer dialogs, passes channel colours to the
 * bottom tab bar and opens a channel asked for by a jump once the list holding it has arrived.
 */
public class SelectedFragment extends ChannelStripFragment implements LayerConfVisibleHost,
        TabColorListener, BooleanCallback {

    public static final String CHANNEL_LIST_URL = "https://api.example/odin/c1/channel/list";

    @Nullable
    public LayerConfDelegate layerConfDelegate;
    /** Channel to open once the list holding it has arrived. */
    @Nullable
    public String pendingChannelId;

    @Override
    public String getChannelListUrl() {
        return CHANNEL_LIST_URL;
    }

    @Override
    public void onIntentAction(@Nullable Bundle arguments) {
        super.onIntentAction(arguments);
        // MainTabItemDataProvider passes a delayed channel jump as "jump_id".
        if (arguments != null && arguments.getBoolean("extra_delay_jump", false)) {
            pendingChannelId = arguments.getString("jump_id");
        }
    }

    @Override
    public void updateChannelList(@Nullable ChannelListEntity entity, boolean cached) {
        super.updateChannelList(entity, cached);
        if (pendingChannelId != null) {
            switchToChannel(pendingChannelId, null);
        }
    }

    /**
     * Opens the channel when the list has it; otherwise it is opened once a list with it arrives.
     * The preview bundle is not used by the channel pages.
     */
    @WithTryCatchRuntime
    public void switchToChannel(String channelId, @Nullable Bundle previewBundle) {
        int index = findChannelIndex(channelId);
        if (index >= 0) {
            pendingChannelId = null;
            vpPager.setCurrentItem(index, false);
        } else {
            pendingChannelId = channelId;
        }
    }

    /**
     * Back on a channel other than the first returns to the first one.
     */
    public boolean onKeyDown() {
        if (vpPager != null && vpPager.getCurrentItem() > 0) {
            vpPager.setCurrentItem(0, false);
            return true;
        }
        return false;
    }

    /**
     * Whether gray mode is set for the home page alone.
     */
    public boolean isSelectedSingleGray() {
        return DarkModeSettings.getInstance().isSingle();
    }

    public MGSmartTabLayout getStlChannel() {
        return stlChannel;
    }

    /**
     * Reselecting the home tab asks again for the channels when none could be shown; before the
     * page has its views, its own start asks for them.
     */
    @Override
    public void onChanged(boolean isTrue) {
        if (channels.isEmpty() && getView() != null) {
            requestChannelList();
        }
    }

    /** A channel's poster covers the strip while it is shown. */
    public void onPosterViewShow() {
        stripCovered = true;
        showContentOrEmpty();
    }

    public void onPosterViewHide() {
        stripCovered = false;
        showContentOrEmpty();
    }

    /** Passes a channel's colour on to the bottom tab bar of the main page. */
    @Override
    public void onChangeTabColor(int color) {
        if (getParentFragment() instanceof TabColorListener) {
            ((TabColorListener) getParentFragment()).onChangeTabColor(color);
        }
    }

    @Override
    public void resetColor() {
        if (getParentFragment() instanceof TabColorListener) {
            ((TabColorListener) getParentFragment()).resetColor();
        }
    }

    @Override
    public LayerConfDelegate getLayerConfDelegate() {
        if (layerConfDelegate == null) {
            layerConfDelegate = new LayerConfDelegate(this);
        }
        return layerConfDelegate;
    }

    @Override
    public boolean isTrulyVisible() {
        return isVisibleToUser();
    }
}
