/*
 * Highlight guide step for the multi-audio-track feature: HighLightTip anchors it on the given
 * view id, and once its guide view is inflated the tip text is filled with the audio guide string.
 */
package com.rallerel.oversea.play.vod.details;

import android.view.View;
import android.widget.TextView;

import app.guide.HighLightTip;

import app.res.ResourceIds;

/**
 * 多音轨引导
 */
public class AudioGuideStep extends HighLightTip {
    public final DetailsFragment fragment;

    public AudioGuideStep(DetailsFragment fragment, int anchorId, int guideLayoutId, int paddingStart) {
        super(anchorId, guideLayoutId, paddingStart);
        this.fragment = fragment;
    }

    @Override
    public void onViewCreated(View view) {
        TextView tips = view.findViewById(ResourceIds.ViewIds.tip);
        tips.setText(ResourceIds.StringIds.audio_guide_tip);
    }
}
