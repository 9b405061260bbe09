/*
 * Routes taps inside one row of the horizontal list to the adapter's itemClickListener. The
 * position comes from the PositionTag that setUI stores on each clickable view, and the view id
 * picks the click type.
 */
package com.cyvenor.ui.channel.feed.render;

import android.view.View;

import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;

class InnerClickListener implements View.OnClickListener {
    final VfdvvodRender.InnerCommonAdapter adapter;

    InnerClickListener(VfdvvodRender.InnerCommonAdapter adapter) {
        this.adapter = adapter;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        VfdvvodRender.PositionTag tag = (VfdvvodRender.PositionTag) v.getTag();
        // The discuss view reports click type 2. The image and title report type 0 and also send a
        // feed-video report with the render's report params, or an empty string when there is no
        // channelCallback.
        if (itemId == R.id.discuss) {
            adapter.itemClickListener.onItemClicked(tag.position, adapter.renderData, 2);
        } else if (itemId == com.rallerel.imgo.activity.R.id.ivImage1 || itemId == com.teltenix.R.id.tvTitle1) {
            adapter.itemClickListener.onItemClicked(tag.position, adapter.renderData, 0);
            // vfdvvod 定制上报
            ChannelFeedReportHelper.reportFeedVideo(adapter.renderData.feedData.fdModuleData.get(tag.position),
                    adapter.outerRender().channelCallback == null ? "" : adapter.outerRender().channelCallback.getReportParams());
        }
    }
}
