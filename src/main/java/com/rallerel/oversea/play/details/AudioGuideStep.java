/*
 * Audio-hint guide step: the base class gets the type, guide resource and layout id, and this
 * class only fills in the tip text.
 */
package com.rallerel.oversea.play.details;

import android.view.View;
import android.widget.TextView;

import shared.app.base.ui.guide.BaseGuideStep;
import shared.app.module.play.R;

/**
 *
 * 音频引导提示
 *
 */
public class AudioGuideStep extends BaseGuideStep {

    private final DetailsFragment fragment;

    public AudioGuideStep(DetailsFragment fragment, int type, int guideRes, int layoutId) {
        super(type, guideRes, layoutId);
        this.fragment = fragment;
    }

    /**
     * Expects the inflated guide layout to contain a TextView with id tip.
     */
    @Override
    public void onBindView(View view) {
        ((TextView)view.findViewById(R.id.tip)).setText(R.string.audio_guide_tip);
    }
}
