/*
 * Gives each grid cell a column span from the width its title text needs, so longer titles of
 * certain types take more columns, up to six.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import android.graphics.Paint;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;

import app.device.ScreenUtils;

/**
 * 网格列表按标题宽度计算条目所占列数，最多6列
 */

public class GridSpanSizeLookup  extends GridLayoutManager.SpanSizeLookup {
    public final VideoMoreFragment fragment;

    public GridSpanSizeLookup(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if(VideoMoreFragment.videoListOf(fragment).size() > 0) {
            PlayerVideoSubBean s = (PlayerVideoSubBean) VideoMoreFragment.videoListOf(fragment).get(position);
            if (s != null && !TextUtils.isEmpty(s.name)) {
                // Only types 0, 9, 10 and 11 are sized by title; other types, and items with a
                // null or empty name, take one span.
                if (s.type == 0 || s.type ==9 || s.type==10 || s.type==11) {
                    Paint paint = new Paint();
                    paint.setTextSize(ScreenUtils.dpToPx(fragment.getContext(), 12));
                    // The span is ceil((title width at 12dp text + 30dp) / 50dp); e.g. a 130dp
                    // title gives 160/50 = 3.2, which rounds up to 4.
                    float f = (paint.measureText(s.name) + ScreenUtils.dpToPx(fragment.getContext(),30)) / ScreenUtils.dpToPx(fragment.getContext(), 50);
                    // Adding 1 to a fractional value and then truncating acts as a ceiling, while
                    // a whole value such as 3.0 stays 3.
                    if(f > (int)f){
                        f += 1;
                    }
                    if(f > 6) {
                        f = 6;
                    }
                    return (int)f;
                }
            }
        }
        return 1;
    }
}
