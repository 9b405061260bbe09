/*
 * Handles a click on a single-button row, whether plain or widened. It sends the component's
 * action and the button to the host callback when one is set. It then has MusicVipView report the
 * component's click URLs.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;
import android.widget.TextView;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public class SingleButtonClickListener implements View.OnClickListener {
    private final MusicVipView musicVipView;
    private final MusicSourceBean.AuthInfo.PayInfo.Info.Component component;
    private final TextView button;

    public SingleButtonClickListener(MusicVipView mMusicSourceView, MusicSourceBean.AuthInfo.PayInfo.Info.Component component, TextView button) {
        this.musicVipView = mMusicSourceView;
        this.component = component;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (null != MusicVipView.getMusicVipCallback(musicVipView)) {
            MusicVipView.getMusicVipCallback(musicVipView).onActionClick(component.action, button, false);
        }
        // This is always called, but with no callback set no URL is sent.
        MusicVipView.dispatchComponentClick(musicVipView, component);
    }
}
