/*
 * Handles a click on the fallback open button by passing a null action and the button to the host
 * callback, if one is set. No click URLs are reported because this view has no component.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;
import android.widget.TextView;

public class DefaultOpenClickListener implements View.OnClickListener {
    private final MusicVipView musicVipView;
    private final TextView button;

    public DefaultOpenClickListener(MusicVipView mMusicSourceView, TextView button) {
        this.musicVipView = mMusicSourceView;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (null != MusicVipView.getMusicVipCallback(musicVipView)) {
            MusicVipView.getMusicVipCallback(musicVipView).onActionClick(null, button, false);
        }
    }
}
