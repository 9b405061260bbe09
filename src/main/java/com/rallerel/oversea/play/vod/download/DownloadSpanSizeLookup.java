/*
 * Grid span lookup for the download list: each position takes 1 or 2 columns, depending on whether
 * the fragment's isLongTitle judges the row's text as long.
 */
package com.rallerel.oversea.play.vod.download;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

public class DownloadSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final FullScreenDownloadListFragment fragment;

    public DownloadSpanSizeLookup(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        float spanSize = 1;
        // An empty presenter list always gives span 1. Otherwise position must be a valid index
        // into mDataList, and null items or null listBeans fall back to 1.
        if (!fragment.presenter.mDataList.isEmpty()) {
            DownloadItem item = fragment.presenter.mDataList.get(position);
            if (item != null) {
                DownloadListEntity.DataBean.ListBean videoDataBean = item.listBean;
                if (videoDataBean != null) {
                    // Types 5, 6 and 7 are measured by name. Every other type is measured by
                    // videoIndex turned into a string, so videoIndex 12 is tested as "12". A long
                    // title takes 2 spans.
                    if (videoDataBean.type == 5 || videoDataBean.type == 6 || videoDataBean.type == 7) {
                        spanSize = fragment.isLongTitle(videoDataBean.name) ? 2 : 1;
                    } else {
                        spanSize = !fragment.isLongTitle(videoDataBean.videoIndex + "") ? 1 : 2;
                    }
                }
            }
        }
        return (int) spanSize;
    }
}
