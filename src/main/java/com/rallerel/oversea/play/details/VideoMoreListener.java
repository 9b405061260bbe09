/*
 * Forwards callbacks from the more-videos floating panel to the details fragment, tying each one
 * to a single PlayData whose category supplies the URL and the load target.
 */
package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.details.ui.floating.VideoMoreFragment;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;

import app.play.data.PlayData;

/**
 * @Description 更多视频浮层回调
 */
public class VideoMoreListener implements VideoMoreFragment.Callback {

    private final DetailsFragment fragment;
    private final PlayData data;

    public VideoMoreListener(DetailsFragment fragment, PlayData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClose() {
        fragment.hideFirstFloat();
    }

    @Override
    public void onSeriesIdChanged(String id) {
        // Appends clipId with "&", so url "x?a=1" and id "7" become "x?a=1&clipId=7".
        fragment.mPlayerInfoViewModel.requestClipFloatVideo(data.category.url + "&clipId=" + id);
    }

    @Override
    public void onPreLoad() {
        fragment.loadNext(data.category);
    }

    @Override
    public void onNextLoad() {
        fragment.loadPre(data.category);
    }

    @Override
    public void onVideoSelected(PlayerVideoSubBean subBean) {
        // The fragment handles the selection together with this panel's PlayData.
        fragment.onVideoClick(subBean, data);
    }
}
