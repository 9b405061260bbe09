/*
 * Collect-button guide step: onPositionView aligns the tip to the highlight's right edge, and
 * onBindView sets the tip text.
 */
package com.rallerel.oversea.play.details;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shared.app.base.ui.guide.BaseGuideStep;
import shared.app.module.play.R;
import app.player.util.DimensionUtils;

/**
 *
 * 收藏按钮高亮类
 *
 */
public class CollectGuideStep extends BaseGuideStep {

    private final DetailsFragment fragment;

    public CollectGuideStep(DetailsFragment fragment, int type, int guideRes, int layoutId) {
        super(type, guideRes, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void onPositionView(Position position, ViewGroup rootView, View maskView) {
        // 按高亮区域右边缘对齐提示
        RectF rectF = highlight.getRectF(rootView);
        // Gap between the highlight's right edge and the root's right edge; for example, a width
        // of 1080 and rect.right of 1000 give 80.
        position.rightOffset = (int) (rootView.getWidth() - rectF.right);
        // The tip starts one dp_218 width before the highlight's right edge; if that dimension is
        // 600 px, rect.right of 1000 gives 400.
        position.leftOffset = (int) (rectF.right - DimensionUtils.getPixelSize(R.dimen.dp_218));
    }

    @Override
    public void onBindView(View view) {
        ((TextView)view.findViewById(R.id.tip)).setText(R.string.collect_guide_tip);
    }
}
