/*
 * Routes taps on the empty view's content to the fragment, which reloads only when the network is
 * up and nothing is shown.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.view.View;

public class VideoClipEmptyClickListener implements View.OnClickListener {

    public final VideoClipFragment fragment;

    public VideoClipEmptyClickListener(VideoClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoClipFragment.triggerEmptyClick(fragment);
    }
}
