/*
 * Handles a click on the left button of a pair. It passes the component's action and the button,
 * not the clicked view, to the host callback when one is set. It then has MusicVipView report the
 * component's click URLs through that same callback.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;
import android.widget.TextView;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public class DoubleLeftClickListener implements View.OnClickListener {
    private final MusicVipView musicVipView;
    private final MusicSourceBean.AuthInfo.PayInfo.Info.Component component;
    private final TextView button;

    public DoubleLeftClickListener(MusicVipView mMusicSourceView, MusicSourceBean.AuthInfo.PayInfo.Info.Component left, TextView btnLeft) {
        this.musicVipView = mMusicSourceView;
        this.component = left;
        this.button = btnLeft;
    }

    @Override
    public void onClick(View v) {
        if (null != MusicVipView.getMusicVipCallback(musicVipView)) {
            MusicVipView.getMusicVipCallback(musicVipView).onActionClick(component.action, button, false);
        }
        // This runs even with no callback; reportClickUrls then sends nothing.
        MusicVipView.dispatchComponentClick(musicVipView, component);
    }
}
