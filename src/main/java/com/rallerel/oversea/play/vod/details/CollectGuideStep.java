/*
 * Highlight guide step for the collect feature. Its tip box is lined up with the right edge of the
 * highlighted area and spans a fixed 218dp leftward from there, and its tip text is set once the
 * guide view exists.
 */
package com.rallerel.oversea.play.vod.details;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.DimensionUtil;

import app.guide.HighLightTip;

import app.res.ResourceIds;

public class CollectGuideStep extends HighLightTip {
    public final DetailsFragment fragment;

    public CollectGuideStep(DetailsFragment fragment, int anchorId, int guideLayoutId, int paddingStart) {
        super(anchorId, guideLayoutId, paddingStart);
        this.fragment = fragment;
    }

    @Override
    public void onMarginsComputed(MarginInfo margins, ViewGroup rootView, View anchorView) {
        RectF lightRect = highLight.getRectF(rootView);
        // The right margin is the gap between the highlight's right edge and the root's right
        // edge; e.g. a root width of 1080 and a rect right of 1000 give 80.
        margins.rightMargin = (int) (rootView.getWidth() - lightRect.right);
        // The left margin places the box 218dp left of that edge, so the box is exactly 218dp
        // wide.
        margins.leftMargin = (int) (lightRect.right - DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_218));
    }

    @Override
    public void onViewCreated(View view) {
        TextView tips = view.findViewById(ResourceIds.ViewIds.tip);
        tips.setText(ResourceIds.StringIds.collect_guide_tip);
    }
}
