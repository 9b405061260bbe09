/*
 * Works out how many of the grid's six spans each cell takes, so that an item's name fits. Items
 * of type 0, 9, 10 or 11 with a non-empty name are measured as 12dp text plus 30dp padding,
 * divided into 50dp units and capped at six. Every other item takes one span, and so does every
 * position while the list is empty.
 */
package com.rallerel.oversea.play.details.ui.floating;

import android.graphics.Paint;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;

import util.DensityUtil;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final VideoMoreFragment fragment;

    GridSpanSizeLookup(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        float size = 1;
        // An empty list leaves size at 1, so each position gets a single span.
        if (VideoMoreFragment.accessVideoList(fragment).size() > 0) {
            PlayerVideoSubBean subBean = VideoMoreFragment.accessVideoList(fragment).get(position);
            if (subBean != null && !TextUtils.isEmpty(subBean.name)) {
                if (subBean.type == 0
                        || subBean.type == 9
                        || subBean.type == 10
                        || subBean.type == 11) {
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(DensityUtil.dip2px(fragment.getContext(), 12));
                    // Example: if 30dp is 60px and 50dp is 100px, a name measuring 130px gives
                    // (130 + 60) / 100 = 1.9. The step below raises that to 2.9, and the final
                    // cast returns 2 spans, so this works as a ceiling.
                    size = (textPaint.measureText(subBean.name) + DensityUtil.dip2px(fragment.getContext(), 30)) / DensityUtil.dip2px(fragment.getContext(), 50);
                    if (size > (int) size) {
                        size += 1;
                    }

                    // Six is the span count that showGridList gives the grid, so no cell is wider
                    // than a full row.
                    if (size > 6) {
                        size = 6;
                    }
                }
            }
        }

        return (int) size;
    }
}
