/*
 * Handles a click on a link row by passing the component's action and the clicked row view to the
 * host callback, if one is set. Unlike the button handlers, it reports no click URLs.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public class LinkClickListener implements View.OnClickListener {
    private final MusicVipView musicVipView;
    private final MusicSourceBean.AuthInfo.PayInfo.Info.Component component;

    public LinkClickListener(MusicVipView musicVipView, MusicSourceBean.AuthInfo.PayInfo.Info.Component component) {
        this.musicVipView = musicVipView;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        if (null != MusicVipView.getMusicVipCallback(musicVipView)) {
            MusicVipView.getMusicVipCallback(musicVipView).onActionClick(component.action, v, false);
        }
    }
}
