package com.rallerel.oversea.play.velvivex.videoplay.play;

import android.view.View;

public class VideoPlayFragment$ScreenTipClickListener implements View.OnClickListener {
    public final VideoPlayFragment fragment;

    @Override
    public void onClick(View view) {
        this.fragment.hideScreenScrollTips();
    }


    public VideoPlayFragment$ScreenTipClickListener(VideoPlayFragment videoPlayFragment) {
        this.fragment = videoPlayFragment;
    }
}
