/*
 * Click handler for the screen tip layout that asks the fragment to hide the tip, which it does
 * only while the tip shows the video-change text.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import android.view.View;

public class ScreenTipClickListener implements View.OnClickListener {
    public final VideoPlayFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.hideScreenScrollTips();
    }


    public ScreenTipClickListener(VideoPlayFragment videoPlayFragment) {
        this.fragment = videoPlayFragment;
    }
}
